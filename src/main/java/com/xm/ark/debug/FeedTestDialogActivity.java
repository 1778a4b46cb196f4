/*
 * Activity that loads one ad position, named in its launch intent, into a banner container and
 * shows the worker's log text under it. start puts the position value into the intent, and
 * onCreate reads it back with the same resolved key. It then builds an AdWorker that shows the ad
 * here once loaded and shows the log on either success or failure. The AdWorker reference is
 * cleared in onDestroy, and the callbacks check it for null before use.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.SceneStringResolver;

public class FeedTestDialogActivity extends AppCompatActivity {

    private TextView debugMessageView;


    private AdWorker adWorker;

    /**
     * Closes the activity, then reports the click to Sensors Data auto-tracking.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        FeedTestDialogActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The extra key must match the one read in onCreate, or posId arrives as null.
     */
    public static void start(Context context, String posId){
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(SceneStringResolver.resolve(""), posId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        debugMessageView = (TextView)findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        TextView testAdNum = (TextView)findViewById(R.id.test_ad_num);
        // When the extra is missing, posId is null, and the concatenation below shows the text
        // null.
        String posId = getIntent().getStringExtra(SceneStringResolver.resolve(""));
        testAdNum.setText(SceneStringResolver.resolve("") + posId);
        //显示广告位
        FrameLayout bannerContainer = findViewById(R.id.fl_ad_container);

        // The banner container is handed to the worker through params so the ad is rendered inside
        // this layout.
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(bannerContainer);
        adWorker = new AdWorker(this, new SceneAdRequest(posId), params, new AdEventListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                // Guarded because the callback can run after onDestroy has set the worker to null.
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getLogContent());
                }
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // Shows the loaded ad in this activity, then displays the log text gathered so
                    // far.
                    adWorker.showDefault(FeedTestDialogActivity.this);
                    debugMessageView.setText(adWorker.getLogContent());
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
            }
        });
        // Tracking calls surround loadDefault in the order prepare, load, get.
        adWorker.trackMPrepare();
        adWorker.loadDefault();
        adWorker.trackMGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes any later callbacks skip their updates.
        if (adWorker != null) {
            adWorker.loadOnUiThread();
            adWorker = null;
        }
    }
}
