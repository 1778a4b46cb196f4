/*
 * Shows a full-screen, non-cancelable dialog with a reward amount over a Lottie animation, holds
 * back a close button until a countdown ends, and turns a tap on the animation into a rewarded ad.
 * When the ad's reward finishes, it asks WheelController for the red-packet reward and hands the
 * awarded coins to RedpacketResultDialog. onCreate starts a one-second Timer and also requests a
 * server countdown, so a background timer thread and a network callback both write
 * countdownSeconds and either can reveal the close button. Dismissing cancels the timer, and
 * closing the result dialog dismisses this one too.
 */
package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.reward_download.view.BaseActivityDialog;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RedPacketDialog extends BaseActivityDialog implements View.OnClickListener {

    private SceneAdRequest sceneAdRequest;
    /**
     * Local countdown in seconds. The server adjustment in initCountdownTimeConfig treats 3 minus
     * this value as the seconds already elapsed.
     */
    private int countdownSeconds = 3;
    /**
     * Set on the first tap so further taps do not start a second ad load, and cleared when the ad
     * loads or fails.
     */
    private boolean adLoading;
    /**
     * Set by show before super.show so that onCreate can render it.
     */
    private int rewardMoney;
    private View closeButton;
    private Timer countdownTimer;

    public static final String DEFAULT_AD_ID = SceneStringResolver.resolve("");


    public RedPacketDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, -1);
        setCancelable(false);
        // Default ad request, used unless show is given a non-null one.
        sceneAdRequest = new SceneAdRequest(SceneStringResolver.resolve(""));
    }

    private void initCountdownTimeConfig() {
        WheelController.getIns(getContext()).requestCountdownTimeConfig(new ICommonRequestListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A response without the countdown key leaves the local countdown running
                    // unchanged.
                    if (!jsonObject.has(SceneStringResolver.resolve(""))) {
                        return;
                    }
                    //服务器返回的倒计时
                    int countDownSecond = jsonObject.getInt(SceneStringResolver.resolve(""));
                    //本地已经计算出的倒计时
                    int processCountDownSecond = countDownSecond - (3 - countdownSeconds);
                    countdownSeconds = processCountDownSecond;
                    if (countdownSeconds < 1) {
                        countdownSeconds = 0;
                        showCloseBtn();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }


    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Builds a new AdWorker on each tap that passes the adLoading guard. The reward chain
     * continues only through onRewardFinish.
     */
    private void loadAd() {
        AdWorker adWorker = new AdWorker(activity, sceneAdRequest);
        adWorker.setListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // If the dialog is gone by the time the ad arrives, the ad is not shown.
                if (isDestroy()) {
                    return;
                }
                adWorker.showDefault(activity);
                adLoading = false;
            }

            @Override
            public void onAdFailed(String errMsg) {
                adLoading = false;
                ToastUtils.makeText(getContext(), SceneStringResolver.resolve(""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            // The reward request starts when the ad reports its reward finished, not on
            // onStimulateSuccess or onVideoFinish.
            @Override
            public void onRewardFinish() {
                requestOpenReward();
            }
        });
        adWorker.loadDefault();
    }

    private void showCloseBtn() {
        // Posted to the button's view because callers run on the Timer thread or a network
        // callback. The fade runs from 30% to full opacity over 300 ms.
        closeButton.post(() -> {
            AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(300);
            closeButton.setAnimation(animation);
            closeButton.setVisibility(View.VISIBLE);
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the timer thread so it no longer ticks after dismissal. The timer is null if
        // onCreate never ran.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lottie_view) {
            if (!adLoading) {
                adLoading = true;
                loadAd();
            }
        } else if (viewId == R.id.close_btn) {
            dismiss();
        }
        // Records the click for analytics after it has been handled, for either view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here, while the constructor passes -1 where RedpacketResultDialog
        // passes its layout id.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_wheel_redpacket_dialog_layout, null));
        LottieAnimationView lottieView = (LottieAnimationView) findViewById(R.id.lottie_view);
        lottieView.setImageAssetsFolder(SceneStringResolver.resolve(""));
        lottieView.setAnimation(SceneStringResolver.resolve(""));

        lottieView.playAnimation();
        lottieView.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.reward_money);
        textView.setText("" + rewardMoney);
        // If the font asset fails to load, the reward text keeps its default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), SceneStringResolver.resolve(""));
            textView.setTypeface(typeface);
        } catch (Exception e) {
        }
        initSize();

        StatusBarUtil.translateDialog(getWindow());

        // Must be assigned before the timer and the countdown request start, because both paths
        // reach showCloseBtn, which dereferences it.
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        countdownTimer = new Timer();
        // First tick after 1 s, then every second. Starting from 3, the third tick reaches 0,
        // shows the button and cancels the timer from inside its own task.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    showCloseBtn();
                    countdownTimer.cancel();
                }
            }
        }, 1000, 1000);

        // Requested after the timer starts, so any ticks counted before the response arrives are
        // subtracted from the server value.
        initCountdownTimeConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * On success, hides this dialog's content but keeps the dialog open behind the result dialog,
     * and dismisses it once the result dialog closes. On failure, shows the server's message, and
     * this dialog stays usable.
     */
    protected void requestOpenReward() {
        WheelController.getIns(getContext()).requestWheelRedPacketReward(new ICommonRequestListener<WheelGetRedPacketReward>() {
            @Override
            public void onSuccess(WheelGetRedPacketReward wheelGetRedpacketReward) {
                getContentView().setVisibility(View.GONE);
                RedpacketResultDialog resultDialog = new RedpacketResultDialog(activity);
                resultDialog.setOnDismissListener(dialog -> onResultDismissed(dialog));
                resultDialog.show(wheelGetRedpacketReward.getAwardCoin() + "");
            }

            private void onResultDismissed(DialogInterface dialog) {
                dismiss();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null request keeps the current one.
     */
    public void show(int rewardMoney, SceneAdRequest sceneAdRequest) {
        this.rewardMoney = rewardMoney;
        if (sceneAdRequest != null) {
            this.sceneAdRequest = sceneAdRequest;
        }
        super.show();
    }
}
