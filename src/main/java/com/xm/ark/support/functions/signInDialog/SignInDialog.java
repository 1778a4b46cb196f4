/*
 * Runs a sign-in reward screen as an activity styled like a dialog. It reads a SignInDialogBean
 * and an ad path from the launching intent, then draws either a seven-day progress view or a
 * three-day view, chosen by the bean's three-day count. Four ad workers are built from that path:
 * double reward, banner, close interstitial and rewarded video. Their listeners call the sign-in
 * controllers, and EventBus events handled here update the reward ticker, hide the progress
 * dialog, show the close ad or finish. onCreate must run parseIntentData before bindDialogData and
 * the ad setup, because both read the bean, the path and the count.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

public class SignInDialog extends BaseActivity implements View.OnClickListener {
    public static final String CONFIG = SceneStringResolver.resolve("");
    /**
     * Intent extra key for a JSON string that fastjson parses into the bean. It wins over
     * CONFIG_JSON_OBJECT when both are present.
     */
    public static final String CONFIG_STRING = SceneStringResolver.resolve("");
    /**
     * Intent extra key for a serialized bean, read only when the string extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.resolve("");
    private static final String signInKey = SceneStringResolver.resolve("");
    /**
     * Ad position ids handed to buildAdRequest, one per worker: double reward, banner, close ad
     * and rewarded video.
     */
    private static final String doubleAdKey = SceneStringResolver.resolve("");
    private static final String bannerAdKey = SceneStringResolver.resolve("");
    private static final String closeAdKey = SceneStringResolver.resolve("");
    private static final String videoAdKey = SceneStringResolver.resolve("");
    /**
     * Stays null when the intent carries neither extra, and bindDialogData then finishes the
     * activity. Most later methods read it directly.
     */
    private SignInDialogBean dialogBean;
    private TextView videoAdBtn;
    private boolean doubleAdLoaded;//双倍领取广告是否加载成功
    private boolean closeAdLoaded;//关闭弹框广告是否加载成功
    private TickerView tickerView;
    private Button moreBtn;
    private ImageView headImage;
    private TextView doubleBtn;
    private LinearLayout adLinearLayout;
    private RelativeLayout contentLayout;
    private View winningAnimView;
    /**
     * Attached to every ad request built here. It falls back to a new SceneAdPath when the intent
     * has no path extra.
     */
    private SceneAdPath adPath;
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker videoAdWorker;

    /**
     * Set by the video ad listener. A click shows the video only when this is true and the worker
     * still exists.
     */
    private boolean videoAdLoaded;
    /**
     * Index 0 is a placeholder so that day i maps to signPointIds[i]. showSignProgress fills
     * indices 1 to 6 as numbered text points and treats index 7 as the gift ImageView.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};//点

    /**
     * Text points for days 1 and 2 of the three-day view. Day 3 uses the separate ImageView
     * iv_sign_3day_point3.
     */
    private int[] threeCountPointIds = new int[]{
            R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2
    };


    /**
     * Fires on its own thread. It is cancelled when the countdown reaches zero, and again in
     * onDestroy.
     */
    private Timer countdownTimer;

    /**
     * Decremented on the timer thread and read in onClick. In seven-day mode, the more button does
     * nothing while this is above 0.
     */
    private int countdown = 0;//默认点击更多奖励按钮的倒计时时间

    private Handler handler;//UI线程Handler,供定时器每秒刷新按钮文字

    private Context context;


    /**
     * 签到天数 3天签到页
     */
    private int sign3Count = 0;


    /**
     * Does nothing outside three-day mode, for example when sign3Count is 0. Otherwise it packs
     * the count, the clicked part and the result into a JSON object and passes its text, formatted
     * into a launch string, to AdLauncher.launch.
     */
    private void reportSignStatistics(String clickPart, String result) {
        if (sign3Count <= 0 || sign3Count > 3) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(SceneStringResolver.resolve(""), sign3Count);
            data.put(SceneStringResolver.resolve(""), clickPart);
            data.put(SceneStringResolver.resolve(""), result);
            AdLauncher.launch(this, String.format(SceneStringResolver.resolve(""), data.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the double-reward worker at most once, and never in three-day mode or when the bean
     * disables doubling. Loading reveals the double button. A finished reward hides the button,
     * shows the activity's progress dialog and asks SignInDialogController to post the doubling.
     * handleEvent hides that dialog when a SignInDataEvent arrives with what 1 or 2.
     */
    private void initDoubleAdWorker() {
        if (isThreeCountMode()) {
            return;
        }
        if (doubleAdWorker == null && dialogBean != null && dialogBean.showDouble()) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdKey), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    setDoubleBtnVisible(1);
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onRewardFinish() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    setDoubleBtnVisible(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAdWorker.loadDefault();
        }
    }


    /*设置容器可见性，内部会根据广告的展示与加载调用*/
    private void setAdLayoutVisible(final int adLayoutVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(adLayoutVisibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Renders the banner into xmSceneAdContainer at most once. A load shows it and plays the
     * background animation. A load failure, a close or a show failure hides the ad container, and
     * a click is reported through reportSignClick.
     */
    private void initBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdKey), adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // onDestroy nulls the worker, so a late load callback must not show it.
                if (bannerAdWorker != null) {
                    bannerAdWorker.showDefault(SignInDialog.this);
                    openFlowAdAnimation();
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + reason);
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdClosed() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdClicked() {
                reportSignClick(SceneStringResolver.resolve(""));
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdShowed() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdShowFailed() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                setAdLayoutVisible(0);
            }
        });
        bannerAdWorker.loadDefault();
    }


    /**
     * Always sends one fixed feed entry, plus a second entry only for one specific action type.
     * Any exception, including a null actionType, is swallowed, so statistics never break the
     * caller.
     */
    private void reportQzxStatus(String actionType) {
        try {
            JSONObject feed = new JSONObject();
            feed.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            if (actionType.equals(SceneStringResolver.resolve(""))) {
                feed.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(actionType, feed);
        } catch (Exception e) {
        }
    }


    /**
     * Sends the clicked function together with the reward, the coin source and the source title.
     * dialogBean must be non-null.
     */
    private void reportSignClick(String fun) {
        HashMap params = new HashMap<>();
        params.put(SceneStringResolver.resolve(""), fun);
        params.put(SceneStringResolver.resolve(""), String.valueOf(dialogBean.getReward()));
        params.put(SceneStringResolver.resolve(""), dialogBean.getCoinFrom());
        params.put(SceneStringResolver.resolve(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).onEvent(SceneStringResolver.resolve(""), params);
    }

    /**
     * Builds the seven-day view: the title image, the highlighted sign text, six day points, the
     * gift slot and the more-button countdown.
     */
    private void showSignProgress() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);

        if (dialogBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }

        TextView tvSign = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        // Days 1 to 6 show the "day X of 7" text with an optional cash amount; day 7 uses a
        // single-number text.
        if (dialogBean.getSignDay() != 7) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve("")));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve("")));
            SpannableString spannableString = new SpannableString(String.format(Locale.CHINA, SceneStringResolver.resolve(""), dialogBean.getSignDay(), 7, dialogBean.getRmb() == null ? SceneStringResolver.resolve("") : SceneStringResolver.resolve("") + dialogBean.getRmb() + SceneStringResolver.resolve("")));
            // Colors are applied at fixed character offsets, so they line up only while the
            // formatted text keeps the highlighted characters at those positions. The cash span
            // runs from offset 11 for the rmb length: "1.5" gives 11 to 14.
            spannableString.setSpan(colorSpan1, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(colorSpan2, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (dialogBean.getRmb() != null) {
                ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve("")));
                spannableString.setSpan(colorSpan3, 11, 11 + dialogBean.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            tvSign.setText(spannableString);
        } else {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve("")));
            SpannableString spannableString = new SpannableString(String.format(Locale.CHINA, SceneStringResolver.resolve(""), 7));
            spannableString.setSpan(colorSpan1, 5, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvSign.setText(spannableString);
        }


        //签到点的设置
        for (int i = 1; i <= 6; i++) {//点以及签到信息的 设置
            TextView tvPoint = findViewById(signPointIds[i]);
            tvPoint.setText(String.valueOf(i));
            if (dialogBean.getSignDay() >= i) {
                tvPoint.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                tvPoint.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
            } else {
                tvPoint.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
                tvPoint.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }

        }

        // Slot 7 shows the remote red-pack image when a URL is given. Otherwise it shows an open
        // gift on day 7 and a closed gift before that.
        final ImageView giftView = (ImageView) findViewById(R.id.sign_point7);
        if (dialogBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(dialogBean.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (giftView != null) {
                        giftView.setImageBitmap(bitmap);
                    }
                }
            });
        } else {
            if (dialogBean.getSignDay() == 7) {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }

        // Only the seven-day view starts the countdown, so in three-day mode countdown stays 0.
        startCountdown();
    }

    /**
     * Slides the view from one parent height above its place to one below over 1.2 s. fillAfter
     * keeps it at the end position.
     */
    private void startWinningAnim() {
        //顶部的动画，下落
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnim.setDuration(1200);  //1.2秒
        translateAnim.setFillAfter(true);
        winningAnimView.startAnimation(translateAnim);
    }

    /**
     * The Handler is created on the calling thread (the UI thread from onCreate), so text updates
     * run there. Starting from 4 with no delay, the ticks at 0, 1, 2 and 3 s leave 3, 2, 1 and 0.
     * The last tick sets the final text and cancels the timer.
     */
    private void startCountdown() {
        countdown = 4;
        countdownTimer = new Timer();
        handler = new Handler();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The decrement happens on the timer thread before posting. The posted runnable
                // reads whatever value is current when it runs.
                countdown--;
                handler.post(() -> {
                    if (countdown <= 0) {
                        moreBtn.setText(SceneStringResolver.resolve(""));
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                    } else {
                        moreBtn.setText(countdown + SceneStringResolver.resolve(""));
                    }
                });

            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);  //delay == 0  开始的间隔
    }

    /**
     * 判断是否是三天签到页模式
     */
    private boolean isThreeCountMode() {
        //默认是7天签到，如果传递了3天签到，sign3Count >0  认为是3天签到的方式
        if (sign3Count > 0 && sign3Count <= 3) {
            return true;
        }
        return false;
    }

    /**
     * 0 hides the button and any other value shows it. In three-day mode this does nothing, so the
     * double button stays as the layout defines it.
     */
    private void setDoubleBtnVisible(int visible) {
        if (isThreeCountMode()) {
            return;
        }
        doubleBtn.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(SceneStringResolver.resolve(""));
    }

    /**
     * A null bean ends the activity before any view is filled. The ticker is first set, without
     * animation, to 0 formatted with a pattern built from the reward's length (3 for a reward of
     * 150). It is then set to the reward, so the change starts from a value of the same width.
     */
    private void bindDialogData() {
        if (dialogBean == null) {
            this.finish();
            return;
        }
        String reward = String.valueOf(dialogBean.getReward());
        tickerView.setText(String.format(SceneStringResolver.resolve("") + reward.length() + SceneStringResolver.resolve(""), 0), false);
        tickerView.setText("" + reward);

        TextView tvUnit1 = (TextView) findViewById(R.id.general_winning_unit1);
        if (dialogBean.getRewardUnit() != null) {
            tvUnit1.setText(dialogBean.getRewardUnit());
        } else {
            CommonStrings.applyDefaultUnit(tvUnit1);
        }

        // This range matches isThreeCountMode and picks one of the two layouts.
        if (sign3Count > 0 && sign3Count <= 3) {
            showThreeCountView();
        } else {
            showSignProgress();
        }

        startWinningAnim();

        // The window is reported only when the bean names one.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportWindow(dialogBean.getWindowName());
        }
    }

    /**
     * Builds the three-day view: it reports the view, shows the video ad button, sets the sign
     * text, marks the day points and pulses the third-day prize.
     */
    private void showThreeCountView() {
        reportSignStatistics(SceneStringResolver.resolve(""), "");
        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);

        headImage.setImageResource(sign3Count == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);

        //广告按钮
        videoAdBtn.setVisibility(View.VISIBLE);
        // The reward unit comes from the global ad config when it is set, otherwise from a
        // fallback. An empty unit also falls back in the button text.
        String rewardUnit = "";
        if (AdCoreConfig.getParams() != null) {
            rewardUnit = AdCoreConfig.getParams().getRewardUnit();
        } else {
            rewardUnit = SceneStringResolver.resolve("");
        }
        videoAdBtn.setText(String.format(SceneStringResolver.resolve(""), TextUtils.isEmpty(rewardUnit) ? SceneStringResolver.resolve("") : rewardUnit));

        TextView tvSign = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        // On day 3, the more button turns into the award button handled in onClick, and the close
        // button appears with this activity as its listener.
        if (sign3Count == 3) {
            tvSign.setText(Html.fromHtml(SceneStringResolver.resolve("")));
            moreBtn.setText(SceneStringResolver.resolve(""));
            View closeBtn = findViewById(R.id.iv_dialog_close_btn);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(this);
        } else {
            String signText = String.format(SceneStringResolver.resolve(""), sign3Count);
            tvSign.setTextSize(13);
            tvSign.setText(Html.fromHtml(signText));
        }

        //3天签到，签到进度展示
        for (int i = 0; i < threeCountPointIds.length; i++) {
            TextView tvPoint = findViewById(threeCountPointIds[i]);
            tvPoint.setText(String.valueOf(i + 1));
            try {
                if (sign3Count >= i + 1) {
                    tvPoint.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    tvPoint.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
                } else {
                    tvPoint.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    tvPoint.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageView ivThreePoint3 = findViewById(R.id.iv_sign_3day_point3);
        if (sign3Count == 3) {
            ivThreePoint3.setBackgroundResource(R.mipmap.scenesdk_open_5rmb_redpack);
        } else {
            ivThreePoint3.setBackgroundResource(R.mipmap.scenesdk_signin_5yuan_award);
        }
        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        ivThreePoint3.setAnimation(scaleAnimation);
        return;
    }

    /**
     * Created at most once. closeAdLoaded lets the close paths ask the controller whether to show
     * this ad. Closing the ad finishes the activity.
     */
    private void initCloseAd() {
        if (closeAdWorker != null) {
            return;
        }
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdKey), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        closeAdWorker.loadDefault();
    }

    /**
     * The video worker is requested in both modes, but its button is shown only in three-day mode.
     * A finished reward hides the button on the UI thread and asks the controller for the
     * three-day award, whose result showJddAward handles.
     */
    private void initVideoAd() {
        if (videoAdWorker != null) {
            return;
        }
        //激励视频广告
        videoAdWorker = new AdWorker(this, buildAdRequest(videoAdKey), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                videoAdLoaded = true;
            }

            private void hideCloseBtn() {
                videoAdBtn.setVisibility(View.GONE);
            }

            @Override
            public void onRewardFinish() {
                runOnUiThread(() -> {
                    hideCloseBtn();
                });
                SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
            }
        });
        videoAdWorker.loadDefault();
    }

    /**
     * The string extra takes precedence over the serialized one. With neither, a toast is shown
     * and dialogBean stays null.
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            String data = intent.getStringExtra(CONFIG_STRING);
            dialogBean = JSON.parseObject(data, SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, SceneStringResolver.resolve(""), Toast.LENGTH_LONG).show();
        }

        Parcelable adPathParcelable = intent.getParcelableExtra(SceneStringResolver.resolve(""));
        if (adPathParcelable != null) {
            adPath = (SceneAdPath) adPathParcelable;
        } else {
            adPath = new SceneAdPath();
        }
        try {
            // A count of "2" gives 2. A non-numeric value, or a null bean, throws, and the
            // exception is ignored, leaving sign3Count at 0 and selecting seven-day mode.
            sign3Count = Integer.valueOf(dialogBean.getSign3WithCount());
        } catch (Exception e) {
        }
    }

    /**
     * Reads adPath, so parseIntentData must run before any ad worker is built.
     */
    private SceneAdRequest buildAdRequest(String adId) {
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adId);
        sceneAdRequest.setAdPath(adPath);
        return sceneAdRequest;
    }


    /**
     * Every exit path, including ad callbacks, goes through here, which drops the close transition
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * what 1 clears the progress dialog and shows double the reward (100 becomes 200) outside
     * three-day mode. what 2 only clears the dialog, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (isThreeCountMode()) {
                    return;
                }
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(dialogBean.getReward() * 2));
                moreBtn.setText(SceneStringResolver.resolve(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    /**
     * Checks each view id in its own if. Because a view has one id, at most one branch runs before
     * the tracking call.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On a completed three-day sign-in, the more button reports, launches the award and
            // closes. Otherwise it works only after the countdown, and with a close ad loaded it
            // asks the controller and waits for SignInShowAdEvent instead of finishing.
            if (sign3Count == 3) {//页面支持3天签到奖励点击
                reportSignStatistics(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                AdLauncher.launch(this, SceneStringResolver.resolve(""));
                finish();
            } else if (countdown <= 0) { //暂不影响3天签到的页面处理逻辑; 倒计时中不可点击
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportQzxStatus(SceneStringResolver.resolve(""));
             reportSignClick(SceneStringResolver.resolve(""));
             reportSignStatistics(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));

            }
        }
        // Shows the ad only when it has loaded and the worker still exists; otherwise a no-ad
        // toast appears.
        if (id == R.id.sceneAdSd_double_btn) {
            // 双倍领取的按钮的点击事件
            reportSignClick(SceneStringResolver.resolve(""));
            StatisticsManager.getInstance(this).reportClick(dialogBean.getFromTitle(), SceneStringResolver.resolve(""), "");//点击统计
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showDefault(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }

        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportSignClick(SceneStringResolver.resolve(""));
            StatisticsManager.getInstance(this).reportClick(dialogBean.getFromTitle(), SceneStringResolver.resolve(""), "");
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, SceneStringResolver.resolve(""));
            }
            //三天签到页面 视频领取次数统计
            reportSignStatistics(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        }

        // This button is shown only on day 3 of three-day mode. It uses the same close-ad check as
        // the more button.
        if (id == R.id.iv_dialog_close_btn) {
            //关闭按钮
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                this.finish();
            }
            reportSignStatistics(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Views are bound and EventBus is registered before any ad loads, so events posted from ad
     * rewards reach the subscribers. Parsing precedes binding and ad setup, which need the bean,
     * the path and the count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface tf = Typeface.createFromAsset(getAssets(), SceneStringResolver.resolve(""));
        tickerView.setTypeface(tf);
        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);

        videoAdBtn = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdBtn.setOnClickListener(this);

        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        parseIntentData();
        bindDialogData();
        initDoubleAdWorker();
        initBannerAd();
        initCloseAd();
        initVideoAd(); /*请求3天签到页面的广告id，但是不一定展示*/
        reportQzxStatus(SceneStringResolver.resolve(""));
    }

    /**
     * Each of the double, banner and video workers gets loadOnUiThread and is then nulled, which
     * the banner load callback checks. The timer is cancelled so it stops posting to a destroyed
     * activity, and the EventBus registration is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.loadOnUiThread();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.loadOnUiThread(); // 释放banner
            bannerAdWorker = null;
        }
        if (videoAdWorker != null) {
            videoAdWorker.loadOnUiThread();
            videoAdWorker = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back is consumed, so the screen closes only through its buttons or the ad flows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /*流量类广告的背景图动画*/

    public void openFlowAdAnimation() {
        View adbg = findViewById(R.id.sceneAdSd_ad_bg);
        adbg.setVisibility(View.VISIBLE);
        Animation adbgAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adbg.startAnimation(adbgAnimation);

    }

    /**
     * For what 1, the close ad is shown only when the event allows it and the ad is loaded and
     * still held. The content is then made invisible, and onAdClosed finishes the activity later.
     * In every other what 1 case the activity finishes at once, and other what values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(final SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            if (event.getData().getIsShow() == 1 && closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.showDefault(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            finish();
        }
    }

    /**
     * what 2 carries the award. A completed three-day sign-in shows the coins in a toast, and
     * otherwise the ticker shows reward plus coins (100 and 50 give 150). what 3 shows a short
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean giveAwardBean = event.getData();
                if (giveAwardBean == null) {
                    ToastUtils.showSingleToast(this, SceneStringResolver.resolve(""));
                    return;
                }
                int coin = giveAwardBean.getCoinCount();
                if (sign3Count == 3) {
                    ToastUtils.showSingleToast(this, String.format(SceneStringResolver.resolve(""), coin));
                } else {
                    tickerView.setText(String.valueOf(dialogBean.getReward() + coin));
                }
                break;
            case 3:
                Toast.makeText(getApplicationContext(), SceneStringResolver.resolve(""), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
