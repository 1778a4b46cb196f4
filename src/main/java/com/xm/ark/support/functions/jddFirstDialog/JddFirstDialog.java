/*
 * Shows a dialog-style activity with a coin amount, an optional countdown and a banner ad. open
 * packs the coin count, countdown length and ad path into the intent. onCreate reads them back,
 * starts the countdown when the length is positive, picks an ad path and then loads the ad. The ad
 * listener shows the ad as soon as it loads and hides the ad layout when the ad is closed or fails
 * to load or show. The more button launches another page through AdCoreConfig with the ad path's
 * entrance and source, and onDestroy cancels the countdown.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    /**
     * USER_GET_COIN and USER_TIME below are the intent extra keys shared by open and onCreate;
     * both sides must use these constants.
     */
    private static final String TAG = SceneStringResolver.resolve("");
    // 金币个数
    public static final String USER_GET_COIN = SceneStringResolver.resolve("");
    // 倒计时时长（毫秒）
    public static final String USER_TIME = SceneStringResolver.resolve("");

    /**
     * The ad scene ID used for every ad request made by this screen.
     */
    private static final String adSceneId = SceneStringResolver.resolve("");

    /**
     * Countdown length from the intent; zero or less means no countdown is started.
     */
    private long userTime;
    /**
     * Kept so onDestroy can cancel it; stays null when no countdown was started.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout adLayout;
    private TickerView tickerView;
    private TextView tipText;

    /**
     * Set in onCreate to the path from the intent, or to a new SceneAdPath when that extra is
     * absent; onClick reads its entrance and source.
     */
    private SceneAdPath adPath;
    /**
     * Created lazily by loadAd; its null check means repeated calls build only one worker.
     */
    private AdWorker adWorker;

    /**
     * Deadline on the elapsedRealtime clock, set by startCountDown.
     */
    private long endTime;

    /**
     * 设置广告控件是否显示
     * 0 隐藏广告控件
     * 其他值 显示广告控件
     */
    private void setAdLayoutVisibility(int visibilityType) {
        // Posted with runOnUiThread so that callers on any thread, such as the ad callbacks, can
        // use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibilityType == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner goes into xmSceneAdContainer from the layout set in onCreate, so loadAd
            // must run after setContentView.
            ViewGroup xmSceneAdContainer = findViewById(R.id.xmSceneAdContainer);
            adWorkerParams.setBannerContainer(xmSceneAdContainer);

            SceneAdRequest adRequest = new SceneAdRequest(adSceneId, adPath);
            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onAdClosed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    // Closing hides the whole ad layout; 0 maps to GONE.
                    setAdLayoutVisibility(0);
                }

                @Override
                public void onAdFailed(String msg) {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + msg);
                    setAdLayoutVisibility(0);
                }

                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {
                        // A loaded ad is shown straight away against this activity; there is no
                        // separate show step.
                        adWorker.showDefault(JddFirstDialog.this);
                        Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    }
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    setAdLayoutVisibility(0);
                }

                @Override
                public void onAdShowed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            // Loading starts at once; showing happens later, in onAdLoaded.
            adWorker.loadDefault();
        }
    }


    /**
     * 开始倒计时
     *
     * @param millisInFuture 倒计时时长（毫秒）
     */
    private void startCountDown(long millisInFuture) {
        // elapsedRealtime is not affected by changes to the wall clock, so the deadline holds if
        // the user changes the time.
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 3,725,000 ms left, hours = 1, minutes = 62 % 60 = 2 and seconds = 3725 % 60
                // = 5, so the format receives 1, 2 and 5.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1);
                // Locale.CHINA fixes the number formatting whatever the device locale is.
                tipText.setText(String.format(Locale.CHINA, SceneStringResolver.resolve(""), hours, minutes, seconds));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and before loadAd looks up
        // the ad container.
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipText = findViewById(R.id.sceneadsdk_show_tip);

        // createFromAsset throws if the font asset is missing, which would stop onCreate here.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), SceneStringResolver.resolve(""));
        tickerView.setTypeface(typeFace);

        TextView yuan = findViewById(R.id.general_winning_unit1);
        CommonStrings.applyDefaultUnit(yuan);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing coin extra shows 0.
            int coin = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(coin));
            userTime = intent.getLongExtra(USER_TIME, 0);
            // Only a positive length starts the countdown; otherwise tipText keeps its text from
            // the layout.
            if (userTime > 0) {
                startCountDown(userTime);
            }
            Parcelable adParcelableExtra = intent.getParcelableExtra(SceneStringResolver.resolve(""));
            if (adParcelableExtra != null) {
                // The cast expects the SceneAdPath that open puts under this key; any other
                // Parcelable here throws ClassCastException.
                adPath = (SceneAdPath) adParcelableExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            finish();
        }
        loadAd();

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such as
     * the Application.
     */
    public static void open(Context context, int coin, long time, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, coin);
        intent.putExtra(USER_TIME, time);
        intent.putExtra(SceneStringResolver.resolve(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            // The launch JSON nests a data object holding the ad path's entrance and source; if
            // building it throws, the error is only printed and nothing is launched.
            try {
                JSONObject intentObj = new JSONObject();
                intentObj.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                JSONObject data = new JSONObject();
                data.put(SceneStringResolver.resolve(""), adPath.getActivityEntrance());
                data.put(SceneStringResolver.resolve(""), adPath.getActivitySource());
                intentObj.put(SceneStringResolver.resolve(""), data);
                AdCoreConfig.launch(this, intentObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every click routed here, from either button, is reported to Sensors Data after it is
        // handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.loadOnUiThread();
        }
        if (countDownTimer != null) {
            // Cancelling stops onTick from writing to tipText after the activity is destroyed.
            countDownTimer.cancel();
        }
    }
}
