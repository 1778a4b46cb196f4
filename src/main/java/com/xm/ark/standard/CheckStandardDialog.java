/*
 * A non-cancellable dialog that displays a result string and closes only through its two buttons.
 * show(String) stores the text before calling super.show(), and onCreate then writes it into the
 * result view. onCreate also sizes the window and registers this instance as the click listener
 * for both buttons.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.reward_download.view.BaseDialog;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class CheckStandardDialog extends BaseDialog implements View.OnClickListener {

    private String resultText;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    /**
     * Sets the width to 305dp converted to pixels and dims the content behind by 0.8. It runs
     * after super.onCreate, so the window already exists.
     */
    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PxUtils.dip2px(305.0f);
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
    }

    /**
     * Leaving this empty, together with setCancelable(false), means the back key cannot close the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ok_btn) {
            dismiss();
        } else if (i == R.id.close_btn) {
            dismiss();
        }
        // The click is tracked for every clicked view, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSize();

        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // A null result leaves the layout's default text in place.
        if (resultText != null) {
            ((TextView) findViewById(R.id.result)).setText(resultText);
        }
        setCancelable(false);
    }

    public void show(String result) {
        resultText = result;
        super.show();
    }
}
