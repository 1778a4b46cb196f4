/*
 * Full-screen dialog showing a coin amount and the reward unit; open checks the context and config
 * before building and showing it.
 */
package com.xm.ark.support.views.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.support.R;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 加币弹窗: 展示本次获得的奖励
 */
public class AddCoinDialog extends Dialog {

    /**
     * Private, so every dialog is built through open with a live Activity.
     */
    private AddCoinDialog(Activity activity, int coin) {
        super(activity, R.style.SceneDialogFullScreen);
        setContentView(R.layout.scenesdk_add_coin_dialog);
        ((TextView) findViewById(R.id.add_coin_tv)).setText(String.valueOf(coin));
        ((TextView) findViewById(R.id.add_coin_unit)).setText(CommonStrings.getRewardUnit());
        findViewById(R.id.add_coin_close_btn).setOnClickListener(v -> dismiss());
    }

    public static void open(Context context, JSONObject config) {
        // A dialog needs an Activity window, so a non-Activity context, a finishing Activity or a
        // null config returns without showing anything.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || config == null) {
            return;
        }
        // optInt yields 0 when the key is missing or not numeric, so the dialog then shows 0.
        new AddCoinDialog((Activity) context, config.optInt(SceneStringResolver.resolve(""))).show();
    }
}
