/*
 * Shows a blocking notice page whose title and HTML detail come from shared preferences, with an
 * exit button that closes the whole app. start can be called from any thread and any context,
 * because it posts the launch to the UI thread. When the page is destroyed it resets the
 * operation-showing flag on DeviceActivateManager.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.SceneStringResolver;

public class AppStopOperationActivity extends BaseActivity {
    private String titleText;
    private String detailHtml;
    public static void start(Context context){
        // The launch is posted to the UI thread, so callers on worker threads can use start;
        // NEW_TASK is added because the context may not be an activity.
        ThreadUtils.runInUIThread(() -> {
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 从非Activity启动需要添加
            context.startActivity(intent);
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        findViewById(R.id.operation_exit_app).setOnClickListener((View v) -> {
            // Finishing every activity also finishes this one, so onDestroy runs and the showing
            // flag is reset.
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The preference file name and both keys come from SceneStringResolver, so the shown
        // content depends on whatever another component wrote under those keys.
        var sp = new SharePrefenceUtils(AdCoreConfig.getContext(), SceneStringResolver.resolve(""));
        titleText = sp.getString(SceneStringResolver.resolve(""));
        detailHtml = sp.getString(SceneStringResolver.resolve(""));

        ((FakeBoldTextView) findViewById(R.id.operation_title)).setText(titleText);
        WebView webView = findViewById(R.id.operation_detail);
        String mimeType = SceneStringResolver.resolve("");
        String encoding = SceneStringResolver.resolve("");
        // A null base URL gives relative links in the HTML no base to resolve against; the
        // tracking call below must receive the same arguments so the reported load matches the
        // real one.
        webView.loadDataWithBaseURL(null, detailHtml, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, detailHtml, mimeType, encoding, null);

    }

    @Override
    protected void onDestroy() {
        // This reset runs on every destroy path, including the exit button's finishAllActivities.
        DeviceActivateManager.getInstance().setOperationShowing(false);
        super.onDestroy();
    }

    /**
     * With the system Back handling suppressed, the exit button is the only way out of the page in
     * the UI.
     */
    @Override
    public void onBackPressed() {
        // Back is blocked; the page can only be left through the exit button.
    }
}
