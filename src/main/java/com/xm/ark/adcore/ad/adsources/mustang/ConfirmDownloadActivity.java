/*
 * Confirmation screen for downloading an advertised app. onCreate reads an AdPlanDto from the
 * EXTRA_PLAN intent extra, closes at once when it is absent, and fills the tip text with the app
 * name from the plan's CommonAdDownloadInfo. The OK button hands the plan to DownloadLauncher and
 * then closes; cancel only closes.
 */
package com.xm.ark.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.xm.ark.base.BaseActivity;
import com.obraren.step_obraren.SceneStringResolver;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which callers put the Serializable AdPlanDto into the launching intent.
     */
    public static final String EXTRA_PLAN = SceneStringResolver.resolve("");
    private AdPlanDto adPlan;

    @Override
    public void finish() {
        super.finish();
        // Zero animations after super.finish, so every exit, including the early one in onCreate,
        // closes with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // The download starts before the screen closes, with this activity passed to
            // DownloadLauncher.with.
            DownloadLauncher.with(this).start(adPlan);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // Returns before the buttons get listeners, so onClick can only run once adPlan has been
        // set.
        if (intent == null || intent.getSerializableExtra(EXTRA_PLAN) == null) {
            finish();
            return;
        }
        adPlan = (AdPlanDto) intent.getSerializableExtra(EXTRA_PLAN);
        TextView tipView = findViewById(R.id.download_tip);
        // The plan must carry a CommonAdDownloadInfo, because the tip text takes its app name from
        // it.
        CommonAdDownloadInfo commonAdDownloadInfo = adPlan.getCommonAdDownloadInfo();
        tipView.setText(String.format(SceneStringResolver.resolve(""), commonAdDownloadInfo.getAppName()));

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }
}
