/*
 * Shows a sign-in reward screen styled as a dialog. It reads the sign-in data and the ad path from
 * the launching Intent, then fills in the reward ticker, the seven-day progress row and the gift
 * image. It starts three ad workers: a rewarded video that offers a doubled reward, a banner, and
 * a close-time ad. A countdown timer keeps the "more" button inert for a few seconds. Results come
 * back as EventBus events. One event applies the doubled reward, and another decides whether the
 * close ad is shown before the activity finishes. The back key is swallowed, so the "more" button
 * is the way out.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * 签到奖励弹窗
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedStringKey = SceneStringResolver.resolve("");
    //激励视频奖励加倍广告位id
    private static final String doubleAdSceneKey = SceneStringResolver.resolve("");
    //banner广告位id
    private static final String bannerAdSceneKey = SceneStringResolver.resolve("");
    //关闭广告位id
    private static final String closeAdSceneKey = SceneStringResolver.resolve("");

    public static final String CONFIG = SceneStringResolver.resolve("");
    public static final String TYPE = SceneStringResolver.resolve("");
    //签到数据 实体类对象
    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.resolve("");
    //签到数据 string 对象
    public static final String CONFIG_STRING = SceneStringResolver.resolve("");
    private RelativeLayout contentLayout;
    private TickerView rewardTickerView;
    private ImageView headImageView;
    private TextView doubleRewardView;
    private Button moreButton;
    private LinearLayout adLinearLayout;
    private View winningAnimView;
    private Timer countdownTimer;
    private Handler uiHandler;
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private Context activityContext;
    private boolean doubleAdLoaded;
    private boolean closeAdLoaded;
    private SceneAdPath sceneAdPath;
    private ZjtxSignInDialogBean signInBean;
    /**
     * Seconds left before the "more" button acts. The timer thread decrements it, and the UI
     * thread reads it in both the posted runnable and onClick.
     */
    private int countdownSeconds = 4;
    /**
     * Index 0 is a placeholder so that signPointIds[i] is the view for day i. The day-filling loop
     * reads indices 1 to 6, and index 7 is the gift image.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};


    /**
     * 设置观看视频按钮状态，0 隐藏，其他值显示
     *
     * @param visibility
     */
    private void updateDoubleButton(final int visibility) {
        // Passing View.VISIBLE (0) hides the button and any other value shows it. So
        // updateDoubleButton(1) shows it once the video loads, and updateDoubleButton(0) hides it
        // after the reward.
        doubleRewardView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        doubleRewardView.setText(SceneStringResolver.resolve(""));
    }

    /**
     * Copies every field of signInBean into the views and then plays the shine animation. It has
     * to run after parseIntentData. If the bean is null it finishes the activity, and onCreate
     * then returns before any ad is requested.
     */
    private void bindSignInData() {
        if (signInBean == null) {
            finish();
            return;
        }
        final String commonStr = String.valueOf(signInBean.getReward());
        // Gives the ticker a first text whose format is built around the reward's digit count, for
        // example 3 digits for a reward of 120. The next line then sets the real value.
        rewardTickerView.setText(String.format(SceneStringResolver.resolve("") + commonStr.length() + SceneStringResolver.resolve(""), 0), false);
        rewardTickerView.setText(commonStr);
        TextView currencyView1 = (TextView) this.findViewById(R.id.general_winning_unit1);
        if (signInBean.getRewardUnit() != null) {
            currencyView1.setText(signInBean.getRewardUnit());
        } else {
            CommonStrings.applyDefaultUnit(currencyView1);
        }
        if (signInBean.showDouble()) {
            headImageView.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImageView.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }
        // Days 1 to 6 show the progress sentence. Day 7 swaps in the two completion texts and
        // hides the ticker row.
        if (signInBean.getSignDay() != 7) {
            TextView noTextView = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan yellow = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve("")));
            ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve("")));
            // The span offsets below are fixed character positions in this formatted text, so they
            // assume the format's layout and a single-digit sign day. When rmb is null, a
            // substitute string fills its slot.
            SpannableString builder = new SpannableString(String.format(SceneStringResolver.resolve(""), signInBean.getSignDay(), 7, null == signInBean.getRmb() ? SceneStringResolver.resolve("") : signInBean.getRmb()));
            //设置文字颜色
            builder.setSpan(yellow, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Colors the single character at position 8, after the yellow span on position 2.
            builder.setSpan(red, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                // Colors the rmb amount from offset 10 onward. For rmb "1.5", the span covers 10
                // to 13.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(SceneStringResolver.resolve(""))), 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            noTextView.setText(builder);
        } else {
            ((TextView) this.findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
            this.findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }
        // Lights every point up to signDay. For signDay 3, points 1 to 3 get the lit background
        // and color, and points 4 to 6 get the dim ones. Day 7 is handled separately because its
        // view is an ImageView.
        for (int i = 1; i <= 6; i++) {
            TextView view = (TextView) this.findViewById(signPointIds[i]);
            view.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                view.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                view.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
            } else {
                view.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
                view.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }
        final ImageView giftImageView = (ImageView) this.findViewById(R.id.sign_point7);
        // A remote red-pack image takes priority and is applied when loading completes. Without
        // one, the local gift is drawn open on day 7 and closed on other days.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftImageView != null) {
                        giftImageView.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                giftImageView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                giftImageView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }
        // Starts the shine sweep every time the data is bound.
        playTranslateAnimation();
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            // Passes the window name to the statistics manager only when it is non-empty.
            StatisticsManager.getInstance(this.getApplicationContext()).setWindowName(signInBean.getWindowName());
        }
    }

    /**
     * 隐藏广告
     *
     * @param visibility
     */
    private void setAdLayoutVisible(final int visibility) {
        // Posted to the UI thread because the banner listener may call it from elsewhere. Passing
        // View.VISIBLE hides the ad row, and every failure and close path passes it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 加载Banner 广告
     */
    private void loadBannerAd() {
        // Creates the banner worker only once, rendering into the container view found here. Each
        // request carries the shared sceneAdPath through buildAdRequest.
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) this.findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdSceneKey), params, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        // Shows the banner as soon as it loads and reveals the animated ad
                        // background behind it.
                        bannerAdWorker.showDefault(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + errorMsg);
                    setAdLayoutVisible(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    setAdLayoutVisible(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    // Banner clicks are reported through the same sign-in event used for the
                    // buttons.
                    reportSignInStatistics(SceneStringResolver.resolve(""));
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    setAdLayoutVisible(View.VISIBLE);
                }

                @Override
                public void onAdShowed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoFinish() {
                }
            });
            bannerAdWorker.loadDefault();
        }
    }

    /**
     * 初始化视频广告,用于加倍奖励
     */
    private void loadDoubleAd() {
        //需要展示加倍时才去请求广告
        if (signInBean.showDouble() && null == doubleAdWorker) {
            // The rewarded video is created only when the bean asks for a doubled reward, and only
            // once. No banner container is needed, so the params argument is null.
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdSceneKey), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // onClick reads this flag to decide whether the video can be shown or a no-ad
                    // toast appears instead.
                    doubleAdLoaded = true;
                    updateDoubleButton(1);
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + errorMsg);
                }

                @Override
                public void onAdClicked() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onAdShowed() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                }

                @Override
                public void onRewardFinish() {
                    Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    // When the reward completes, the button is hidden, a loading dialog is shown,
                    // and the controller is asked to post the doubling. handleEvent later hides
                    // the dialog.
                    updateDoubleButton(0);
                    ((BaseActivity) activityContext).showDialog();
                    ZjtxSignInDialogController.getIns(activityContext).postDouble();
                }

                @Override
                public void onVideoFinish() {
                }
            });
            doubleAdWorker.loadDefault();
        }
    }

    /**
     * 接收传过来的数据
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        // A JSON string extra takes precedence over a serialized bean. If neither is present, a
        // toast is shown and signInBean stays null, which makes bindSignInData finish the
        // activity.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, SceneStringResolver.resolve(""), Toast.LENGTH_LONG).show();
        }
        // Falls back to a fresh SceneAdPath so that buildAdRequest never attaches a null path.
        Parcelable path = intent.getParcelableExtra(SceneStringResolver.resolve(""));
        if (null != path) {
            sceneAdPath = (SceneAdPath) path;
        } else {
            sceneAdPath = new SceneAdPath();
        }
    }

    /**
     * 构建广告请求对象
     *
     * @param sceneId 广告位 ID
     * @return 请求
     */
    private SceneAdRequest buildAdRequest(String sceneId) {
        // Every ad request in this screen is tagged with the same sceneAdPath, so this must run
        // after parseIntentData.
        SceneAdRequest adRequest = new SceneAdRequest(sceneId);
        adRequest.setAdPath(sceneAdPath);
        return adRequest;
    }

    /**
     * 播放平移动画
     */
    private void playTranslateAnimation() {
        // Moves the view vertically from one parent height above its place to one parent height
        // below. X stays unchanged.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        ta.setDuration(1200);
        // Keeps the view at the end position after the 1200 ms run instead of snapping it back.
        ta.setFillAfter(true);
        winningAnimView.startAnimation(ta);
    }

    /**
     * 开启定时器
     */
    private void startCountdown() {
        // A new Handler is created on the calling thread, which is the UI thread in onCreate. It
        // carries each tick back from the Timer thread.
        countdownTimer = new Timer();
        uiHandler = new Handler();
        //定时任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs immediately. Starting from 4, the button reads 3, then 2,
                // then 1, and about three seconds later it reaches 0 and shows the final text.
                countdownSeconds--;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            moreButton.setText(SceneStringResolver.resolve(""));
                            // Cancelling stops further ticks after the one that reached zero.
                            // onDestroy also cancels the timer in case the screen closes early.
                            countdownTimer.cancel();//取消定时器但是等待的任务会继续执行完之后停止。
                        } else {
                            moreButton.setText(countdownSeconds + SceneStringResolver.resolve(""));//每秒减一
                        }
                    }
                });
            }
        };
        //立即开启周而复始的定时任务，每秒执行一次
        countdownTimer.schedule(task, 0, 1000);
    }


    /**
     * 弹窗事件统计
     */
    private void reportSignInStatistics(String action) {
        // Builds the event map from the action plus the bean's reward, coin source and source
        // title. signInBean must therefore be non-null.
        HashMap<String, String> map = new HashMap<>();
        map.put(SceneStringResolver.resolve(""), action);
        map.put(SceneStringResolver.resolve(""), String.valueOf(signInBean.getReward()));
        map.put(SceneStringResolver.resolve(""), signInBean.getCoinFrom());
        map.put(SceneStringResolver.resolve(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).onEvent(SceneStringResolver.resolve(""), map);
    }

    /**
     * Qzx 统计
     */
    private void reportQzxStatistics(String channelAction) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            // Adds one extra field only for one specific action value.
            if (channelAction.equals(SceneStringResolver.resolve(""))) {
                jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }
            // Any exception from building the JSON or from the controller call is caught and
            // ignored, so statistics never interrupt the screen.
            QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(channelAction, jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * 关闭广告
     */
    private void loadCloseAd() {
        // The close ad is preloaded in onCreate but shown only from showCloseAdEvent. Its
        // onAdClosed is what finishes the activity on that path.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdSceneKey), null, new AdEventListener() {
            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onAdLoaded() {
                // Decides in onClick whether to consult the controller about the close ad or to
                // finish right away.
                closeAdLoaded = true;
            }

            @Override
            public void onAdFailed(String errorMsg) {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + errorMsg);
            }

            @Override
            public void onAdClosed() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                finish();
            }

            @Override
            public void onAdClicked() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdShowFailed() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdShowed() {
                Log.i(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onVideoFinish() {
            }
        });
        closeAdWorker.loadDefault();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both transitions removes the exit animation so the screen closes like a
        // dialog.
        overridePendingTransition(0, 0);
    }

    /**
     * 接收签到数据事件，进行后续操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        // Runs on the main thread through EventBus. Both known codes dismiss the loading dialog
        // shown in onRewardFinish.
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1: {
                ((BaseActivity) activityContext).hideDialog();
                // Code 1 means the doubling succeeded, so the ticker is set to twice the reward.
                // For example, 120 becomes 240.
                rewardTickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(SceneStringResolver.resolve(""));
            }
            break;
            case 2: {
                ((BaseActivity) activityContext).hideDialog();
            }
            break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Clicks do nothing until the countdown reaches zero. After that, a loaded close ad sends
        // the decision to the controller, otherwise the activity finishes. The close statistics
        // are reported in either case.
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            if (countdownSeconds <= 0) {
                if (closeAdLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    this.finish();
                }
                reportQzxStatistics(SceneStringResolver.resolve(""));
                reportSignInStatistics(SceneStringResolver.resolve(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            // 观看视频按钮统计
            reportSignInStatistics(SceneStringResolver.resolve(""));
            StatisticsManager.getInstance(this).onClickEvent(signInBean.getFromTitle(), SceneStringResolver.resolve(""), "");
            // The video is shown only if it has loaded and its worker exists. Any other case shows
            // the no-ad toast.
            if (doubleAdLoaded) {
                if (null != doubleAdWorker) {
                    doubleAdWorker.showDefault(this);
                } else {
                    ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Every click, acted on or not, is passed to the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Resets both load flags before any ad worker is created.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        activityContext = this;
        contentLayout = (RelativeLayout) this.findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTickerView = (TickerView) this.findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface fontFace = Typeface.createFromAsset(getAssets(), SceneStringResolver.resolve(""));
        rewardTickerView.setTypeface(fontFace);
        headImageView = (ImageView) this.findViewById(R.id.sceneadsdk_headImage);
        doubleRewardView = (TextView) this.findViewById(R.id.sceneAdSd_double_btn);
        doubleRewardView.setOnClickListener(this);
        moreButton = (Button) this.findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLinearLayout = (LinearLayout) this.findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = this.findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registers for events before parsing. If the data is missing and onCreate returns early,
        // onDestroy still unregisters.
        EventBus.getDefault().register(this);
        parseIntentData();
        bindSignInData();
        if (signInBean == null) {
            return;
        }
        // These steps run only when data exists. The countdown starts alongside the ad loads, and
        // the show statistic is sent last.
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();
        reportQzxStatistics(SceneStringResolver.resolve(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != doubleAdWorker) {
            // Called on whichever workers were created, then the timer is cancelled so no runnable
            // is posted after destruction.
            doubleAdWorker.loadOnUiThread();
        }
        if (null != bannerAdWorker) {
            bannerAdWorker.loadOnUiThread();
        }
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the screen can only be left through the "more" button or the
        // close-ad flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 信息流广告动画
     */
    public void openFlowAdAnimation() {
        // Makes the ad background visible before starting its animation, so the animation has
        // something to play on.
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        view.startAnimation(animation);
    }

    /**
     * 接收关闭广告展示事件，进行后续操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1: {
                // Code 1 shows the close ad only when the event's data says to show it and the
                // worker exists. The content is made invisible, not gone, so the layout keeps its
                // space behind the ad. Otherwise the activity finishes at once.
                if ((event.getData().getIsShow() == 1) && null != closeAdWorker) {
                    closeAdWorker.showDefault(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            }
            break;
            case 2: {
                // Code 2 finishes the activity without showing any ad.
                finish();
            }
            break;
            default:
                break;
        }
    }
}
