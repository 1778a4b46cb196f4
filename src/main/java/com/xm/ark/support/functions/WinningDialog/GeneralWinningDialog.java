/*
 * Shows a reward dialog as an Activity, driven by a GeneralWinningDialogBean read from the
 * launching Intent. onCreate binds the views, reads the bean, and fills the reward ticker,
 * buttons, tips and close controls from it. It then starts loading a rewarded double video ad, a
 * flow ad and a close-dialog ad; a fourth ad loads only once the video has shown. Clicks on close,
 * more and double route to ad display, statistics, other screens or finish(). Once the reward
 * video finishes, the doubled amount reaches the ticker through EventBus events or an
 * IDoubleListener callback. Registration with EventBus in onCreate is balanced by unregistering in
 * onDestroy, which also stops the countdown timer and removes the delayed more-button runnable.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadCallback;

/**
 *通用转盘弹窗
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedTag = SceneStringResolver.decode("");

    /**
     * Compared in loadTitleImage: a title image equal to this value keeps the title view visible
     * with whatever image the layout gives it, and no remote load happens.
     */
    private static final String placeholderImageUrl = SceneStringResolver.decode("");

    public static final String CONFIG = SceneStringResolver.decode("");

    /**
     * 参数的key
     */
    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.decode("");

    /**
     * Key of an Intent string extra holding the bean as JSON; readIntentData checks it before the
     * Serializable extra under CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = SceneStringResolver.decode("");

    public static final int DOUBLE_CODE = 10004;

    /**
     * 双倍按钮
     */
    private TextView doubleButton;

    /**
     * 动画金币
     */
    private TextView numAnimView;
    /**
     * 更多按钮
     */
    private Button moreButton; //更多按钮

    /**
     * Target of playSlideAnimation's vertical slide, run once from bindDialogData.
     */
    private View animView;

    /**
     * Shows the remaining close seconds only when closeType is 1; closeButton stays hidden until
     * the countdown reaches zero.
     */
    private TextView countDownView;
    private ImageView closeButton;
    /**
     * 新用户
     */
    private ImageView newUserTag;
    /**
     * 滚动view
     */
    private TickerView tickerView;
    /**
     * Always this Activity, set in onCreate; the event handlers cast it to BaseActivity to hide
     * the loading dialog opened after the reward video.
     */
    private Context context;
    /**
     * 关闭倒计时
     */
    private int countDownSeconds = 3;

    /**
     * Created in every onCreate but scheduled only for closeType 1; cancelled when the countdown
     * hits zero and again in onDestroy, so no ticks are posted after the Activity is gone.
     */
    private Timer countDownTimer;
    /**
     * Built during field initialisation, which runs on the thread that creates the Activity, so
     * posts from the timer thread land on that thread's looper and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * 展示数据
     */
    private GeneralWinningDialogBean dialogBean;
    /**
     * 双倍广告
     */
    private AdWorker doubleAdWorker;
    /**
     * 关闭弹窗广告
     */
    private AdWorker closeDialogAdWorker;
    /**
     * 视频广告加载成功-运营
     */
    private boolean doubleAdLoaded;
    /**
     * 视频广告后的广告
     */
    private AdWorker afterDoubleAdWorker;
    /**
     * 关闭弹窗广告-运营
     */
    private boolean closeAdLoaded;
    /**
     * 流量ad
     */
    private AdWorker flowAdWorker;
    /**
     * adLayout
     */
    private LinearLayout adLayout;
    /**
     * contentLayout
     */
    private RelativeLayout contentLayout;
    /**
     * rewardTip
     */
    private TextView rewardTipView, tipsView;
    /**
     * 模拟点击后开启的礼品盒动画
     */
    private CommonRewardGiftView giftView;

    /**
     * Taken once at the end of onCreate; when it is non-null and the bean has no third-party JSON,
     * the reward-finish path calls requestDoubleReward instead of WheelController. Cleared in
     * onDestroy.
     */
    private IGeneralDialogDoubleRequest doubleRequest;
    /**
     * Taken from a Parcelable Intent extra or defaulted to a new SceneAdPath; bindAdPath attaches
     * it to every ad request, and more-button jump type 2 passes it on.
     */
    private SceneAdPath adPath;
    /**
     * Set only when the close ad loads, from calculateOpenSimulateClick; jump type 3 opens the
     * gift animation only while this is true.
     */
    private boolean simulateClickOpen;//模拟点击的更多按钮，是否改变为 打开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        // Both readiness flags start false so that the close and double buttons ignore the ads
        // until their onAdLoaded callbacks fire.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker uses a typeface loaded from the app's assets.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), SceneStringResolver.decode(""));
        tickerView.setTypeface(typeFace);

        countDownView = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        // The timer exists even when no countdown runs, so onDestroy can always cancel it.
        countDownTimer = new Timer();

        newUserTag = findViewById(R.id.sceneAdSdk_newUser);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        numAnimView = findViewById(R.id.sceneAdSd_num_anim);

        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView = findViewById(R.id.tv_tips);
        // Registered before the bean is read; if the bean is missing, finish() still leads to
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);

        // readIntentData may leave dialogBean null, so the check below must come before anything
        // that reads the bean.
        readIntentData();
        if (dialogBean == null) {
            finish();
            return;
        }
        // With no reward unit in the bean, both unit labels get a default unit; otherwise both
        // show the bean's unit.
        if (dialogBean.getRewardUnit() == null) {
            CommonStrings.applyDefaultUnit((TextView) findViewById(R.id.general_winning_unit1));
            CommonStrings.applyDefaultUnit((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
            ((TextView) findViewById(R.id.general_winning_unit2)).setText(dialogBean.getRewardUnit());
        }

        // Tips are HTML and shown only when non-empty; otherwise tipsView keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(dialogBean.getTips()));
        }

        // View state is bound before any ad loads, so ad callbacks that change visibility act on
        // views that are already configured.
        bindDialogData();

        // Each loader checks its own bean flag or position and may create no worker at all.
        loadDoubleAd();
        loadFlowAd();
        loadCloseDialogAd();

        // A positive delay hides the more button and shows it again after that many milliseconds;
        // for example, 2000 shows it two seconds after onCreate. The runnable is removed in
        // onDestroy in case the Activity closes first.
        long mdTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (mdTime > 0) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreButtonRunnable, mdTime);
        }
        // Read after the ad loads have started; it is only needed once the reward video finishes.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * A JSON string extra wins over a Serializable extra; with neither, a toast is shown and
     * dialogBean stays null. Any exception is caught here and the method returns, and onCreate
     * then finishes if the bean is still null.
     */
    private void readIntentData() {
        try {
            Intent i = getIntent();
            if (i.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(i.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (i.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) i.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, SceneStringResolver.decode(""), Toast.LENGTH_LONG).show();
            }
            // The ad path defaults to a fresh SceneAdPath when the Intent carries none.
            Parcelable parcelable = i.getParcelableExtra(SceneStringResolver.decode(""));
            if (parcelable != null) {
                adPath = (SceneAdPath) parcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 打开动画
     */
    private void playSlideAnimation() {
        if (animView != null) {
            // X stays put while Y moves from one parent height above to one parent height below,
            // so the view sweeps across the whole dialog once.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            animation.setDuration(1200);
            // fillAfter keeps the view at its end position below the parent instead of snapping
            // back when the animation ends.
            animation.setFillAfter(true);
            animView.startAnimation(animation);
        }
    }

    /**
     * Kept in a field so that onDestroy can remove the same instance that onCreate scheduled.
     */
    private Runnable showMoreButtonRunnable = () -> showMoreButton();

    private void bindAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    private void showGiftAnimation() {
        // The gift view is created once and added to the decor view at MATCH_PARENT size (-1, -1),
        // covering the whole window.
        if (giftView == null) {
            giftView = new CommonRewardGiftView(this);
            ((ViewGroup) getWindow().getDecorView()).addView(giftView, -1, -1);
        }
        // When the gift animation ends, the close ad is shown; that ad's onAdClosed then finishes
        // the Activity.
        giftView.openGiftAnimation(() -> showCloseAd());
    }

    /**
     * Only a flag of 1 shows the button, with a default text when the given text is null or empty;
     * every other value removes it from layout.
     */
    private void updateMoreButton(int isShowMoreBtn, String moreBtnText) {
        if (isShowMoreBtn == 1) {
            if (moreBtnText == null || moreBtnText.isEmpty()) {
                moreBtnText = SceneStringResolver.decode("");
            }
            moreButton.setText(moreBtnText);
            moreButton.setVisibility(View.VISIBLE); //显示
        } else {
            moreButton.setVisibility(View.GONE); //隐藏
        }
    }

    /**
     * 双倍，加载的是视频广告
     */
    private void loadDoubleAd() {
        // Loads the rewarded double video only when isShowDoubleBtn is 1, and at most once per
        // Activity because an existing worker returns early.
        if (dialogBean == null) {
            return;
        }
        //双倍
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1) {
            if (doubleAdWorker != null) {
                return;
            }
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            bindAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // The post-video ad exists only if onAdShowed had already created it.
                    if (afterDoubleAdWorker != null) { //关闭视频后展示广告
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode("") + error);
                }

                /**
                 * 加载成功
                 */
                @Override
                public void onAdLoaded() {
                    // Marks the video as ready and reveals the double button with its multiple
                    // label; until then a double click only shows a no-ad toast.
                    if (dialogBean != null) {
                        doubleAdLoaded = true;
                        updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                        Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    }

                }

                @Override
                public void onAdShowFailed() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                }

                @Override
                public void onAdShowed() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    // The follow-up ad starts loading while the video plays, so it can be shown as
                    // soon as the video closes.
                    loadAdAfterDouble();
                }

                @Override
                public void onRewardFinish() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    updateDoubleButton(0);
                    showDialog();
                    //请求第三方双倍
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else {
                        if (doubleRequest != null) {
                            requestDoubleReward();
                        } else {
                            //金币翻倍
                            WheelController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                    dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                        }
                    }
                }

                @Override
                public void onVideoFinish() {

                }
            });

            doubleAdWorker.loadDefault();
        }

    }


    /**
     * 视频广告后加载
     */
    private void loadAdAfterDouble() {
        // Without a configured follow-up position nothing loads. Each onAdShowed call replaces the
        // previous worker reference.
        if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
        bindAdPath(adRequest);
        afterDoubleAdWorker = new AdWorker(this, adRequest);
        afterDoubleAdWorker.loadDefault();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close ad is shown only if a close position is configured and that ad has loaded. The
        // content is made INVISIBLE, keeping its space, and the ad's onAdClosed finishes the
        // Activity; otherwise finish() runs at once. The launch and the statistic fire in both
        // cases.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            AdLauncher.launch(this, SceneStringResolver.decode(""));
            trackStatistic(SceneStringResolver.decode(""));

        } else if (v.getId() == R.id.sceneAdSd_more_btn) {//更多按钮
            // Jump types: -1 tracks and finishes, 1 shows the close ad with an optional toast, 0
            // runs a WeChat task, 2 finishes and opens a start target, 3 opens the gift, 4
            // launches a target. Any other value does nothing on click.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String btnText = dialogBean.getMoreBtnText();
                StatisticsManager.getIns(this).trackClick(dialogBean.getFromTitle(), SceneStringResolver.decode("") + btnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) { //弹出广告显示
                // Unlike the close button, this path also requires a non-null worker before
                // showing the close ad.
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String tip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils.showSingleToast(this, tip);
                    }
                } else {
                    finish();
                }
                trackStatistic(SceneStringResolver.decode(""));

            } else if (dialogBean.getMoreBtnJumpType() == 0) { //执行微信任务，关闭当前页面
                String btnText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(SceneStringResolver.decode(""));
                trackStatistic(SceneStringResolver.decode(""));
                StatisticsManager.getIns(this).trackClick(dialogBean.getFromTitle(), SceneStringResolver.decode("") + btnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) { //关闭当前页面，打开目标页面
                // finish() only marks the Activity for closing, so the launch after it still runs
                // with this Activity's adPath.
                finish();
                AdCoreConfig.launchStartFrom(dialogBean.getStartFrom(), adPath);
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // The gift path needs simulateClickOpen, which can only be true once the close ad
                // has loaded, so the animation always ends in a ready close ad.
                if (simulateClickOpen && closeAdLoaded && closeDialogAdWorker != null) {
                    showGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String btnText = dialogBean.getMoreBtnText();
                StatisticsManager.getIns(this).trackClick(dialogBean.getFromTitle(), SceneStringResolver.decode("") + btnText, "");
                AdLauncher.launch(this,
                        SceneStringResolver.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // Statistics are recorded for every double click, even when no ad is ready and only
            // the no-ad toast appears.
            trackStatistic(SceneStringResolver.decode(""));
            StatisticsManager.getIns(this).trackClick(dialogBean.getFromTitle(), SceneStringResolver.decode(""), "");
            if (doubleAdLoaded) { //加载好了
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
        // Auto-tracking runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A flag of 1 removes the background and head images and zeroes the margins of the background
     * view and the top spacer so the content moves up. Their layout params must be
     * MarginLayoutParams, or the casts throw.
     */
    private void hideHeadImage(int hasHideHeadImage) {
        if (hasHideHeadImage == 1) { //隐藏打开图片
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            AdaptationImageView iv = findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            iv.setLayoutParams(layoutParams);

            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout top_space_v = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) top_space_v.getLayoutParams();
            layoutParams1.setMargins(0, 0, 0, 0);
            top_space_v.setLayoutParams(layoutParams1);
        }
    }

    /**
     * 设置双倍按钮和倍数标签及其动画
     */
    private void updateDoubleButton(int doubleStatus) {
        // A status of 0 hides the button and the multiple label; any other value shows both.
        doubleButton.setVisibility(doubleStatus == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(SceneStringResolver.decode(""));

        numAnimView.setVisibility(doubleStatus == 0 ? View.GONE : View.VISIBLE);
        // The label text formats the bean's multiple, and the grow animation starts even when the
        // label is hidden.
        numAnimView.setText(String.format(SceneStringResolver.decode(""), dialogBean.getMultiple()));
        Animation graduallyBigAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        numAnimView.startAnimation(graduallyBigAnim);
    }

    /**
     * 新客户标识
     */
    private void updateNewUserTag(int newUser) {
        // A value of 0 hides the tag and 1 shows the new-user image. Any other value leaves the
        // tag as the layout defines it.
        if (newUser == 0) {
            newUserTag.setVisibility(View.GONE);
        } else if (newUser == 1) {
            newUserTag.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserTag.setVisibility(View.VISIBLE);
            // The privacy link appears only for new users and only when CommonStrings allows it.
            if (CommonStrings.isShowUserPrivate()) {
                TextView user_private = findViewById(R.id.user_private);
                user_private.setVisibility(View.VISIBLE);
                user_private.setText(Html.fromHtml(SceneStringResolver.decode("")));
                user_private.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The policy address is built by appending the app parameter, then
                        // substituted into a launch template before launching.
                        String policyUrl = SceneStringResolver.decode("") + AdCoreConfig.getAppParam();
                        String value = SceneStringResolver.decode("").replace(SceneStringResolver.decode(""), policyUrl);
                        AdLauncher.launch(getApplicationContext(), value);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * 加载头部图片
     */
    private void loadTitleImage(String titleImg) {
        ImageView ivTitle = findViewById(R.id.sceneadsdk_title_image);
        // A null URL hides the title image, the placeholder value shows the layout's own image,
        // and any other value is loaded asynchronously and set once the bitmap arrives.
        if (titleImg == null) {
            ivTitle.setVisibility(View.GONE);
        } else if (titleImg.equals(placeholderImageUrl)) { //显示默认的站位图片
            ivTitle.setVisibility(View.VISIBLE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(titleImg, new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String url, View target, Bitmap bitmap) {
                    if (ivTitle != null) {
                        ivTitle.setImageBitmap(bitmap);
                    }
                }

            });
        }
    }

    private void setAdLayoutVisible(final int visible) {
        // Posted with runOnUiThread because ad callbacks call this method and may not run on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any value other than 0 shows the ad area.
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void trackStatistic(String clickType) {
        // Reads reward, source and title from dialogBean, so it must only run once the bean is
        // known to be non-null.
        HashMap<String, String> extendMap = new HashMap<>();
        extendMap.put(SceneStringResolver.decode(""), clickType);
        extendMap.put(SceneStringResolver.decode(""), String.valueOf(dialogBean.getReward()));
        extendMap.put(SceneStringResolver.decode(""), dialogBean.getCoinFrom());
        extendMap.put(SceneStringResolver.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getIns(this).trackEvent(SceneStringResolver.decode(""), extendMap);
    }


    /**
     * 点击关闭的广告——运营
     */
    private void loadCloseDialogAd() {
        // Without a close-dialog position no worker is created, and closeAdLoaded stays false for
        // the Activity's lifetime.
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
        bindAdPath(adRequest);
        closeDialogAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
            @Override
            public void onAdClicked() {
                Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            }

            @Override
            public void onAdClosed() {
                Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                // Every path that shows the close ad relies on this callback to end the Activity.
                finish();
            }

            @Override
            public void onAdFailed(String error) {
                Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode("") + error);
            }

            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
                // Computed here rather than at bind time because gift mode must wait until the
                // close ad is ready.
                simulateClickOpen = calculateOpenSimulateClick();
            }

            @Override
            public void onAdShowFailed() {
                Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            }

            @Override
            public void onAdShowed() {
                Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        closeDialogAdWorker.loadDefault();
    }

    public boolean calculateOpenSimulateClick() {
        // Counts clicks past a threshold: mod is currentCount minus afterHowMannyTimes, and it
        // must be positive and a multiple of everyNumTimes, where 0 means any positive mod. For
        // example, 7, 3 and 2 give 4, which is divisible, so the result is true; 6 gives 3, which
        // is false, and 3 gives 0, which is false. On true the more button's text also changes.
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int mod = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int mod2 = dialogBean.getSimulateClick().getEveryNumTimes();
            if (mod > 0 && (mod2 == 0 || mod % mod2 == 0)) {
                moreButton.setText(SceneStringResolver.decode(""));
                return true;
            }
        }
        return false;
    }

    /**
     * 请求后绑定数据和展示
     */
    private void bindDialogData() {

        // Guards direct calls; onCreate has already finished on a null bean before reaching here.
        if (dialogBean == null) {
            finish();
            return;
        }
        //关闭弹窗.展示剩余的倒计时
        updateCloseCountDown(dialogBean.getCloseType());
        //新客户标识
        updateNewUserTag(dialogBean.getNewUser());
        //标题
        updateTipText(dialogBean.getShowTip());
        //  隐藏详情顶部图片
        hideHeadImage(dialogBean.getHasHideHeadImage());
        //头部图片
        loadTitleImage(dialogBean.getHasShowTitleImage());
        //更多按钮
        updateMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());
        // The ticker first gets a starting text, with animation off, from a format built around
        // the value's length and applied to 0. Setting the real value next lets the ticker animate
        // from that starting text. A third-party "before" amount is used instead of the reward
        // when present.
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            String before = dialogBean.getThirdPartyDoubleBefore();
            tickerView.setText(String.format(SceneStringResolver.decode("") + before.length() + SceneStringResolver.decode(""), 0), false);
            tickerView.setText(before);
        } else {
            String rewardNo = String.valueOf(dialogBean.getReward());
            tickerView.setText(String.format(SceneStringResolver.decode("") + rewardNo.length() + SceneStringResolver.decode(""), 0), false);
            tickerView.setText(rewardNo);
        }
        // With a reward tip, the first unit label is hidden and the second is shown next to the
        // tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) { //如果有金币提示，单位和金币进行混藏
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipView.setVisibility(View.VISIBLE);
            rewardTipView.setText(dialogBean.getRewardTip());
        }
        // The ad area follows isShowAd for now; flow ad failures or closes hide it later.
        setAdLayoutVisible(dialogBean.getIsShowAd());
        // The reward value doubles as a switch: -1 hides the whole ticker row.
        setTickerVisible(dialogBean.getReward());
        playSlideAnimation();
        // A window statistic is sent only when the bean names a window.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getIns(getApplicationContext()).trackWindow(dialogBean.getWindowName());
        }
    }

    /**
     * 显示更多按钮
     */
    private void showMoreButton() {
        ViewUtils.show(moreButton);
    }

    /**
     * 显示标题
     */
    private void updateTipText(String showTip) {
        // Null or empty text hides the title tip.
        TextView tip = findViewById(R.id.sceneadsdk_show_tip);
        if (showTip != null && !showTip.isEmpty()) {
            tip.setText(showTip);
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }

    private void loadFlowAd() {
        // Loads the flow ad into the banner container only when isShowAd is 1, and at most once.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1) {
            if (flowAdWorker != null) {
                return;
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            bindAdPath(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    trackStatistic(SceneStringResolver.decode(""));
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                }

                @Override
                public void onAdClosed() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    // Closing, failing to load or failing to show the flow ad all collapse the ad
                    // area, so no empty frame stays behind.
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String error) {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode("") + error);
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {

                    // The ad is shown as soon as it loads, and its background fades in with it.
                    if (flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                        Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    }
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowed() {
                    Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });

            flowAdWorker.loadDefault();
        }
    }

    public void openFlowAdAnimation() {
        // The ad background is made visible before its alpha animation starts, so the fade is
        // seen.
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        adBgView.setVisibility(View.VISIBLE);
        Animation graduallyAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBgView.startAnimation(graduallyAlphaAnimation);
    }

    /**
     *竖向的滚动Text
     */
    private void setTickerVisible(int rewardType) {
        // Callers pass the reward amount; only the value -1 hides the ticker row, and any other
        // value, 0 included, shows it.
        if (rewardType == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    private void requestDoubleReward() {
        // The caller checks that doubleRequest is non-null. Failure only hides the loading dialog;
        // success is ignored once the Activity is destroyed, and otherwise it hides the dialog and
        // shows the returned coin count.
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String msg) {
                hideDialog();
            }

            @Override
            public void onSuccess(int coinNo) {
                if (isDestory()) {
                    return;
                }
                hideDialog();
                if (tickerView != null) { //有数据变化的时候再变化
                    tickerView.setText(String.valueOf(coinNo));
                }
            }
        });
    }

    /**
     * 关闭方式：关闭按钮或倒计时
     */
    private void updateCloseCountDown(int closeType) {
        // Type -1 hides both controls, 0 shows the close button at once, and 1 counts down. Any
        // other value leaves both controls as the layout sets them.
        if (closeType == -1) { //两个都隐藏
            countDownView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
        if (closeType == 0) { //非倒计时
            countDownView.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else if (closeType == 1) { //倒计时
            countDownView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            // Starts from countDownSeconds, which is 3: the label reads 3, then 2 after one second
            // and 1 after two. At three seconds it reaches 0, the label is hidden, the close
            // button appears and the timer stops.
            countDownView.setText(String.format(SceneStringResolver.decode(""), countDownSeconds));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The decrement runs on the timer thread, while the check and the view updates
                    // are posted to the main thread through the handler.
                    countDownSeconds = countDownSeconds - 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownSeconds <= 0) {
                                countDownView.setVisibility(View.GONE);
                                closeButton.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                countDownView.setText(String.format(SceneStringResolver.decode(""), countDownSeconds));
                            }
                        }
                    });
                }
            };
            countDownTimer.schedule(task, 1000, 1000);
        }
    }

    private void showCloseAd() {
        // Used as the gift animation's end callback; it shows the ad only if a worker was created.
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdCoreConfig.reportEvent(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
        // Cancelling stops any pending countdown tick from posting to views that are being torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (doubleAdWorker != null) {
            // Each ad worker that was created gets this call; the ones never created are skipped.
            doubleAdWorker.loadOnUiThread();
        }

        if (flowAdWorker != null) {
            flowAdWorker.loadOnUiThread();
        }

        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.loadOnUiThread();
        }

        if (afterDoubleAdWorker != null) {
            afterDoubleAdWorker.loadOnUiThread();
        }
        doubleRequest = null;
        // Removes the delayed more-button reveal if it has not run yet, and unregisters so no
        // further events reach this Activity.
        ThreadUtils.removeFromUiThread(showMoreButtonRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog closes only through its buttons, ads or events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the exit transition for every close path, since they all call
        // this override.
        overridePendingTransition(0, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        // Code 12 means the doubling succeeded: it hides the loading dialog and shows the bean's
        // "after" text, or reward times multiple, e.g. 100 and "2" give 200. getMultiple must hold
        // a decimal integer or parseInt throws. Code 11 only hides the loading dialog.
        switch (event.getWhat()) {
            case 12://双倍奖励，请求成功
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int mutiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * mutiple));
                }
                break;
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // Code 1 shows the close ad and hides the content when the event's data asks for it and a
        // worker exists, otherwise it finishes. It does not check closeAdLoaded. Code 2 finishes.
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        // Code 1 updates the ticker exactly as WheelEvent code 12 does; code 2 finishes. Any other
        // code is ignored.
        switch (event.getWhat()) {
            case 1:
                //双倍奖励，请求成功
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int mutiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * mutiple));
                }
                break;
            case 2:
                finish();
                break;
        }

    }
}
