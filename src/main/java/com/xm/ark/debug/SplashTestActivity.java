/*
 * Test screen that loads and shows one ad by an id and prints the ad worker's log on screen.
 * launch puts the id into an Intent extra, and onCreate reads it back under the same resolved key,
 * shows it, and starts an AdWorker bound to the layout's container. The listener shows the ad once
 * it loads, writes the worker log on load or failure, and closes the screen when the ad closes.
 * onDestroy drops the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.SceneStringResolver;

public class SplashTestActivity extends AppCompatActivity {

    /**
     * Set to null in onDestroy; the listener callbacks check it so they do not touch a released
     * worker.
     */
    private AdWorker adWorker;
    private TextView debugMessage;

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        // The extra key must match the one read in onCreate, since both come from the same
        // resolver call.
        intent.putExtra(SceneStringResolver.resolve(""), id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);

        debugMessage = findViewById(R.id.debug_message);

        TextView adNum = findViewById(R.id.test_ad_num);

        String id = getIntent().getStringExtra(SceneStringResolver.resolve(""));

        adNum.setText(SceneStringResolver.resolve("") + id);

        FrameLayout container = findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        SceneAdRequest adRequest = new SceneAdRequest(id);
        // The listener is created before adWorker is assigned, so its callbacks null-check the
        // field. loadDefault runs only after assignment, so a load result finds the worker set.
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                if (adWorker != null) {
                    debugMessage.setText(adWorker.getLogContent());
                }
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // The ad is shown only after a successful load, with this activity as host,
                    // and the log is refreshed right after.
                    adWorker.showDefault(SplashTestActivity.this);
                    debugMessage.setText(adWorker.getLogContent());
                }
            }
        });
        adWorker.loadDefault();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from running twice on a worker, and clearing the field makes
        // any later listener callback a no-op.
        if (adWorker != null) {
            adWorker.loadOnUiThread();
            adWorker = null;
        }
    }
}
