/*
 * Shows the user's coin balance and its money value, a list of withdraw options, a guided-withdraw
 * card with a countdown, and two banner ad slots. MinePresenter fetches user info and withdraw
 * config, and the results come back through updateUserInfo and updateWithdrawConfig, which fill
 * the views bound in initView. requestData runs on every onResume, and also when
 * setUserVisibleHint turns true after the layout id has been requested; that visible path also
 * loads the platform ad and runs the UserPrefs counter for the mm_view ad. A java.util.Timer
 * drives the withdraw countdown once a second, posting each tick back to the UI thread. The timer
 * is cancelled when a new countdown starts, when it reaches zero, or in onDestroy.
 */
package com.quavafen.stepaward.module.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.DeviceInfoUtils;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.view.CommonDialog;
import com.quavafen.stepaward.business.ab.CommonABTestManager;
import com.quavafen.stepaward.business.event.GuideWithdrawEvent;
import com.quavafen.stepaward.business.event.SwitchTabEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.withdraw.WithdrawLimitDialog;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.stepaward.module.mine.view.IMineView;
import com.quavafen.stepaward.module.mine.view.MarqueeTextView;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.functions.jindou_pendant.view.JindouFloatView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.CoinAnimDialog;
import unnamed.LinkUrls;
import unnamed.MinePresenter;
import unnamed.StatsTracker;
import unnamed.TipsDialog;
import unnamed.UserPrefs;
import unnamed.WebActionDispatcher;
import unnamed.WithdrawRouter;

/**
 * Binds MinePresenter through getPresenter and receives its results through the IMineView
 * callbacks; view fields are declared across the class and assigned only in initView.
 */
public class MineFragment extends BaseSimpleFragment<MinePresenter> implements IMineView {


    /**
     * Millisecond offset that startWithdrawCountDown adds to the countdown and tickCountDown
     * subtracts again, so the remaining time is always mCountDownSecs minus this value.
     */
    private static final long BASE_TIME = 57600000L;
    /**
     * Compared against JbbWithdrawAbInfo.getGroup(): a group equal to GROUP_A suppresses the toast
     * in the guide button click.
     */
    public static final String GROUP_A;
    /**
     * A group equal to GROUP_B makes initJbbWithdrawAb show the group title and content views.
     */
    public static final String GROUP_B;

    /**
     * Gates the lazy loading in setUserVisibleHint; it becomes true when the layout id is
     * requested and false in onDestroy.
     */
    boolean isViewCreated = false;

    @Override
    protected int getContentViewId() {
        isViewCreated = true;
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter getPresenter() {
        // The presenter holds this fragment as its view, so its results arrive through the
        // callbacks below.
        return new MinePresenter(getContext(), this);
    }

    /**
     * Latest config from updateWithdrawConfig, stored even when null; the guide button click reads
     * it and does nothing while it or its JbbWithdrawAb is null.
     */
    private WithdrawConfig mWithdrawConfig;

    /**
     * Lottie view that playAnim shows and stopAnim hides; it stays hidden unless the guide card is
     * in the can-withdraw state.
     */
    LottieAnimationView guideFinger;

    // 自己UI的广告
    private RelativeLayout mm_view;
    static {
        GROUP_A = StringDecryptor.decode("");
        GROUP_B = StringDecryptor.decode("");
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
        // Shows the same fixed toast for every presenter error; no retry is started here.
        ToastUtils2.showToast(getContext(), StringDecryptor.decode(""));
    }

    @Override
    public void firstInit() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initListeners dereferences fields it assigns, such as
        // tvGoSign and llGuideWithdrawBtn.
        initView(view);
        initListeners(view);
    }

    private void initView(View v) {
        guideFinger = v.findViewById(R.id.guide_finger);
        // 得到自己的根布局
        mm_view = v.findViewById(R.id.mm_view);


        llWithdrawContent = v.findViewById(R.id.ll_withdraw_content);
        tvCoin = v.findViewById(R.id.tv_coin);
        rlNewUserWithdrawTips = v.findViewById(R.id.rl_new_user_withdraw_tips);
        tvGoSign = v.findViewById(R.id.tv_go_sign);
        tvTransferMoney = v.findViewById(R.id.tv_transfer_money);
        tvNewUserSignTips = v.findViewById(R.id.tv_new_user_sign_tips);
        ivRedPackage = v.findViewById(R.id.iv_red_package);
        flAdContainer = v.findViewById(R.id.fl_ad_container);
        ivGoldPigAward = v.findViewById(R.id.iv_gold_pig_award);
        llRedPackageBox = v.findViewById(R.id.ll_red_package_box);
        activityEntranceConfigView = v.findViewById(R.id.activity_entrance_config);
        tvEnterInviteCode = v.findViewById(R.id.tv_enter_invite_code);
        rlGuideWithdraw = v.findViewById(R.id.rl_guide_withdraw);
        tvGuideWithdrawContent = v.findViewById(R.id.tv_guide_withdraw_content);
        tvGuideWithdrawProgressContent = v.findViewById(R.id.tv_guide_withdraw_progress_content);
        progressBarGuideWithdraw = v.findViewById(R.id.progress_guide_withdraw);
        llGuideWithdrawBtn = v.findViewById(R.id.ll_guide_withdraw_btn);
        tvGuideWithdrawBtnContent = v.findViewById(R.id.tv_guide_withdraw_btn_content);
        tvGuideWithdrawBtnCountDown = v.findViewById(R.id.tv_guide_withdraw_btn_count_down);
        tvGuideWithdrawTitle = v.findViewById(R.id.tv_guide_withdraw_title);
        jindouFloatView = v.findViewById(R.id.fl_jindou);
        tvGuideWithdrawTitleGroup = v.findViewById(R.id.tv_guide_withdraw_title_group);
        tvGuideWithdrawContentGroup = v.findViewById(R.id.tv_guide_withdraw_content_group);
        llProgressGuideWithdraw = v.findViewById(R.id.ll_progress_guide_withdraw);
        tvMarquee = v.findViewById(R.id.tv_marquee);
        llWithdrawComplaint = v.findViewById(R.id.ll_withdraw_complaint);
        mStatusBar = v.findViewById(R.id.bar_status_bar);

        // Sizes the placeholder view to the status bar height so the content below starts under
        // it.
        DeviceInfoUtils.fitViewToStatusBarHeight(getContext(), mStatusBar);

        // If the font cannot be loaded, the exception is only printed and tvCoin keeps its default
        // typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
            tvCoin.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(StringDecryptor.decode(""));
        // Colors characters 6 and 7 of the tip text (end index 8 is exclusive); setSpan throws if
        // that text is shorter than 8 characters.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewUserSignTips.setText(ssb);
    }

    private void initListeners(View v) {
        // Branches on the button's current label: when it equals mine_sign_tips_new it navigates
        // through ARouter with an extra; otherwise it opens a web page. A stat event is recorded
        // in both cases.
        tvGoSign.setOnClickListener(v1 -> {
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), StringDecryptor.decode("")).navigation();
            } else {
                WebActionDispatcher.openPage(getContext(), StringDecryptor.decode(""));
            }
            StatsTracker.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));

        });

        // Uses the same test on tvGoSign's label, not on its own text, so both sign entries always
        // lead to the same place.
        v.findViewById(R.id.tv_new_user_sign).setOnClickListener(v1 -> {
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), StringDecryptor.decode("")).navigation();
            } else {
                WebActionDispatcher.openPage(getContext(), StringDecryptor.decode(""));
            }
            StatsTracker.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
        });

        v.findViewById(R.id.iv_setting).setOnClickListener(v1 -> {
            ARouter.getInstance().build(StringDecryptor.decode("")).navigation();
            StatsTracker.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
        });

        v.findViewById(R.id.tv_withdraw_detail).setOnClickListener(view -> {
            ARouter.getInstance().build(StringDecryptor.decode("")).navigation();
            StatsTracker.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
        });

        v.findViewById(R.id.iv_withdraw_problem).setOnClickListener(view -> {
            // Passes the full withdraw-problem URL, built by NetworkInfo2.getFullUrl, as a route
            // extra.
            ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), NetworkInfo2.getFullUrl(LinkUrls.WITHDRAW_PROBLEM)).navigation();
        });

        v.findViewById(R.id.ll_withdraw_complaint).setOnClickListener(view -> {
            // userInfo stays null until the first updateUserInfo, so taps before then show
            // nothing.
            if (userInfo != null) {
                new TipsDialog.Builder(getContext())
                        .setTitle(userInfo.getPopUpTitle())
                        .setContent(userInfo.getPopUpContent())
                        .create()
                        .show();
            }
        });

        llGuideWithdrawBtn.setOnClickListener(v1 -> {

            // The count is recorded before the config checks, so it is tracked even when the click
            // then returns early.
            StatsTracker.trackCount(StringDecryptor.decode(""), GuideRewardUtils.getsProgressCount());
            if (mWithdrawConfig == null || mWithdrawConfig.getJbbWithdrawAb() == null) {
                return;
            }
            JbbWithdrawAbInfo jbbWithdrawAb = mWithdrawConfig.getJbbWithdrawAb();
            // While a countdown is running, the click shows a toast unless the group is GROUP_A or
            // empty, then posts SwitchTabEvent(0). With no countdown it starts a withdraw only if
            // isCanWithdraw is true, and otherwise does nothing.
            if (jbbWithdrawAb.getCountDownSecs() != 0) {
                if (!GROUP_A.equals(jbbWithdrawAb.getGroup()) && !TextUtils.isEmpty(jbbWithdrawAb.getGroup())) {
                    Toast.makeText(getContext(), StringDecryptor.decode(""), Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new SwitchTabEvent(0));
            } else if (jbbWithdrawAb.isCanWithdraw()) {
                WithdrawRouter.startWithdraw(getContext(), StringDecryptor.decode("") + jbbWithdrawAb.getMoney(), true, StringDecryptor.decode(""));
            }
        });
    }


    /**
     * Last value passed to setUserVisibleHint; updateUserInfo refreshes the coin display only
     * while it is true, except on the first load.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 设置界面是否要显示出来
        this.isVisibleToUser = isVisibleToUser;
        // Loading happens only when the fragment is visible and the layout id has been requested.
        // If the hint arrives earlier, the else branch runs instead, and onStopView does nothing
        // because tvMarquee is still null.
        if (isVisibleToUser && isViewCreated) { //延迟加载
            requestData();
            loadAd();
            onResumeView();
            // 这个是自己UIView的广告展示策略
            handleMyViewInterstitial();
        } else {
            onStopView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is refetched on every resume whatever the visibility hint, but ads are loaded only
        // from setUserVisibleHint.
        requestData();

        onResumeView();


    }

    @Override
    public void onDestroy() {
        isViewCreated = false;
        // Cancelling here stops ticks that would otherwise keep posting requestData and text
        // updates after the fragment is destroyed.
        if (mWithdrawWithdrawTimer != null) {
            mWithdrawWithdrawTimer.cancel();
            mWithdrawWithdrawTimer = null;
        }
        super.onDestroy();
    }

    private void requestData() {
        // Without a presenter neither request is made, and the views keep their previous contents.
        if (mPresenter != null) {
            mPresenter.requestUserInfo();
            mPresenter.requestWithdrawConfig();
        }
    }

    private void onResumeView() {
        // Scrolling resumes or pauses only when tvMarquee itself is visible, so a hidden marquee
        // is left untouched.
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.resumeScroll();
        }
    }

    private void onStopView() {
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.pauseScroll();
        }
    }

    //处理自己引用的UIview的广告
    private void handleMyViewInterstitial() {
        // 如果cacheModel还没创建，重新创建
        if (mCacheModel == null) mCacheModel = new UserPrefs(getContext());
        // When shown is false no ad is requested, but the daily count is still incremented below.
        boolean shown = mCacheModel.isShown();
        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + shown);
        if (shown) {
            //判断计数是否等于0
            if (mCacheModel.getDailyCount() <= 0) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(mm_view);
                SceneAdRequest request = new SceneAdRequest(StringDecryptor.decode(""));
                // The worker is local and is not kept after this call; the listener shows the ad
                // in the current activity once it loads.
                AdWorker worker = new AdWorker(getActivity(), request, params);
                //加载自己引用的广告
                worker.load();
                //加载成功后展示广告
                worker.setAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (worker != null) {
                            worker.show(getActivity());
                        }
                    }
                });
            } else {
                //不为0时，读取计数
                int dailyCount = mCacheModel.getDailyCount();
                int count = mCacheModel.getCount();
                // A zero interval returns before the modulo, which avoids division by zero, and it
                // also skips incrementDailyCount.
                if (count == 0) return;
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + dailyCount + StringDecryptor.decode("") + count);
                // Shows the ad on every count-th visit. For example, with count 3 it shows when
                // dailyCount is 3, 6 or 9, and not when it is 4 or 5.
                if (dailyCount % count == 0 && dailyCount > 0) {
                    AdWorkerParams params = new AdWorkerParams();
                    params.setBannerContainer(mm_view);
                    SceneAdRequest request = new SceneAdRequest(StringDecryptor.decode(""));
                    AdWorker worker = new AdWorker(getActivity(), request, params);
                    //加载自己引用的广告
                    worker.load();
                    //加载成功后展示广告
                    worker.setAdListener(new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (worker != null) {
                                worker.show(getActivity());
                            }
                        }
                    });
                }
            }
        }
        // Runs after every pass that does not return early, so the next visible pass sees
        // dailyCount one higher.
        mCacheModel.incrementDailyCount();
    }

    //注意跟自己定义的用的不是一个变量
    private AdWorker mAdWorker;
    /**
     * Parameters for the platform ad slot; they are created once in loadAd and tie that worker to
     * flAdContainer.
     */
    private AdWorkerParams params;
    /**
     * UserPrefs instance created on first use in handleMyViewInterstitial; it supplies the shown
     * flag and the daily and interval counters.
     */
    private UserPrefs mCacheModel;
    private FrameLayout flAdContainer;
    private ImageView ivGoldPigAward;
    private LinearLayout llRedPackageBox;
    private ActivityEntranceConfigView activityEntranceConfigView;
    private TextView tvEnterInviteCode;
    private RelativeLayout rlGuideWithdraw;
    private TextView tvGuideWithdrawContent;
    private TextView tvGuideWithdrawProgressContent;
    private ProgressBar progressBarGuideWithdraw;
    private LinearLayout llGuideWithdrawBtn;
    private TextView tvGuideWithdrawBtnContent;
    private TextView tvGuideWithdrawBtnCountDown;
    private TextView tvGuideWithdrawTitle;
    private JindouFloatView jindouFloatView;
    private TextView tvGuideWithdrawTitleGroup;
    private TextView tvGuideWithdrawContentGroup;
    private LinearLayout llProgressGuideWithdraw;
    private MarqueeTextView tvMarquee;
    private LinearLayout llWithdrawComplaint;
    private View mStatusBar;

    private void loadAd() {
        // 这个是平台自带广告的策略
        if (params == null) {
            // Created only once, so flAdContainer is captured the first time loadAd runs after
            // initView.
            params = new AdWorkerParams();
            params.setBannerContainer(flAdContainer);
        }

        // The worker and its listener are built only once; later calls reuse them and only call
        // load again.
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecryptor.decode(""));
            mAdWorker = new AdWorker(getActivity(), request, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // 加载成功后，先移除上次展示的广告
                    if (flAdContainer != null && flAdContainer.getChildCount() > 0) {
                        for (int i = 0; i < flAdContainer.getChildCount(); i++) {
                            // Earlier ad views are removed from flAdContainer before the newly
                            // loaded ad is shown.
                            flAdContainer.removeView(flAdContainer.getChildAt(i));
                        }
                    }

                    // 加载成功后，展示广告
                    mAdWorker.show(getActivity());
                }

                @Override
                public void onAdFailed(String reason) {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowFailed() {
                }
            });
        }

        mAdWorker.load();
    }

    private UserInfo userInfo;
    private LinearLayout llWithdrawContent;
    private TickerView tvCoin;
    private RelativeLayout rlNewUserWithdrawTips;
    private TextView tvGoSign;
    private TextView tvTransferMoney;
    private TextView tvNewUserSignTips;
    private ImageView ivRedPackage;

    /**
     * Coin value last shown in tvCoin; updateUserInfo uses it to work out the amount passed to the
     * coin animation.
     */
    private int oldCoin = 0;

    @Override
    public void updateUserInfo(UserInfo data) {
        // Returns if the views are not yet bound or no data arrived; nothing, including userInfo,
        // is updated then.
        if (tvCoin == null || data == null) return;
        tvEnterInviteCode.setVisibility(data.isShowInvitedCodeButton() ? View.VISIBLE : View.GONE);
        // For example, with oldCoin 100 and a new coin value of 150 while visible, the dialog
        // animates "50" and sets tvCoin to 150 in its callback, and oldCoin becomes 150 at once.
        if (isVisibleToUser && data.getCoin() > oldCoin) {
            // 加陲币动画
            new CoinAnimDialog(getContext(), "" + (data.getCoin() - oldCoin), tvCoin, () -> {
                if (tvCoin != null) {
                    tvCoin.setText("" + data.getCoin());
                }
            }).show();
            oldCoin = data.getCoin();

        } else if (isVisibleToUser) {
            tvCoin.setText("" + data.getCoin());
            oldCoin = data.getCoin();
        }

        // The first result always sets tvCoin and oldCoin, even while hidden, so later increases
        // animate only the difference.
        if (isFirstLoadData) {
            oldCoin = data.getCoin();
            isFirstLoadData = false;
            tvCoin.setText("" + data.getCoin());
        }

        userInfo = data;
        // Coins are divided by 10000 for the money text; for example, 12345 coins gives 1.2345
        // before it is formatted.
        float v = (data.getCoin() * 1.0f) / 10000.0f;
        tvTransferMoney.setText(StringDecryptor.decode("") + String.format(StringDecryptor.decode(""), v) + StringDecryptor.decode(""));

        // The box is shown whenever the list is non-null, including an empty list.
        if (data.getMyViewConfigList() != null) {
            llRedPackageBox.setVisibility(View.VISIBLE);
            activityEntranceConfigView.setData(data.getMyViewConfigList());
        } else {
            llRedPackageBox.setVisibility(View.GONE);
        }

        // The complaint row is reset to hidden on each update and shown again only when the
        // failure text is non-empty, which also restarts the marquee scroll.
        llWithdrawComplaint.setVisibility(View.GONE);
        String withdrawFailureContent = data.getWithdrawFailureContent();
        if (!TextUtils.isEmpty(withdrawFailureContent)) {
            llWithdrawComplaint.setVisibility(View.VISIBLE);
            tvMarquee.setText(withdrawFailureContent);
            tvMarquee.resumeScroll();
        } else {
            tvMarquee.pauseScroll();
        }

    }

    /**
     * Cleared by the first updateUserInfo that passes the null checks.
     */
    private boolean isFirstLoadData = true;

    /**
     * Holds milliseconds plus BASE_TIME, not seconds; tickCountDown lowers it by 1000 per tick.
     */
    private long mCountDownSecs;
    private Timer mWithdrawWithdrawTimer;

    private void initJbbWithdrawAb(WithdrawConfig withdrawConfig) {
        // Any finger animation is stopped first, so it only runs again if this pass reaches
        // playAnim.
        stopAnim();
        if (rlGuideWithdraw == null) {
            return;
        }
        // With no AB info the card is hidden and GuideWithdrawEvent(2) is posted, the same event
        // as the cannot-withdraw state below.
        if (withdrawConfig == null || withdrawConfig.getJbbWithdrawAb() == null) {
            rlGuideWithdraw.setVisibility(View.GONE);
            EventBus.getDefault().post(new GuideWithdrawEvent(2));
        } else {
            rlGuideWithdraw.setVisibility(View.VISIBLE);
            // If any of these views is missing, the method returns with the card already visible
            // but not filled in.
            if (tvGuideWithdrawBtnCountDown == null || tvGuideWithdrawTitle == null || tvGuideWithdrawContent == null || tvGuideWithdrawProgressContent == null || llProgressGuideWithdraw == null || tvGuideWithdrawTitleGroup == null || tvGuideWithdrawContentGroup == null) {
                return;
            }

            // Every optional text view is reset to hidden; in this method only the two group views
            // are shown again, and only for GROUP_B.
            tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
            tvGuideWithdrawTitle.setVisibility(View.GONE);
            tvGuideWithdrawContent.setVisibility(View.GONE);
            tvGuideWithdrawProgressContent.setVisibility(View.GONE);
            llProgressGuideWithdraw.setVisibility(View.GONE);
            tvGuideWithdrawTitleGroup.setVisibility(View.GONE);
            tvGuideWithdrawContentGroup.setVisibility(View.GONE);

            JbbWithdrawAbInfo jbbWithdrawAb = withdrawConfig.getJbbWithdrawAb();
            // Negative amounts are clamped to 0 for the fallback text used when the content is
            // empty.
            float money = jbbWithdrawAb.getMoney() > 0 ? jbbWithdrawAb.getMoney() : 0;
            String group = jbbWithdrawAb.getGroup();
            if (GROUP_B.equals(group)) {
                tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
                tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);
                String content = jbbWithdrawAb.getContent();
                tvGuideWithdrawContentGroup.setText(TextUtils.isEmpty(content) ? String.format(StringDecryptor.decode(""), money) : jbbWithdrawAb.getContent());
            }
            tvGuideWithdrawBtnContent.setText(jbbWithdrawAb.getButtonText());

            JbbWithdrawAbInfo jbbWithdrawInfo = withdrawConfig.getJbbWithdrawAb();
            // A zero countdown picks between the can-withdraw state (finger animation and
            // GuideWithdrawEvent(1) with the config) and the finished state (full progress,
            // half-transparent button and GuideWithdrawEvent(2)).
            if (jbbWithdrawInfo.getCountDownSecs() == 0) {
                tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);

                if (jbbWithdrawInfo.isCanWithdraw()) {
                    playAnim();
                    EventBus.getDefault().post(new GuideWithdrawEvent(1, withdrawConfig));
                } else {
                    progressBarGuideWithdraw.setProgress(100);
                    llGuideWithdrawBtn.setAlpha(0.5f);
                    tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GuideWithdrawEvent(2));
                }

            } else {
                // A nonzero countdown records the count, posts GuideWithdrawEvent(1) with the
                // config, shows the countdown text and starts the timer.
                StatsTracker.trackCount(StringDecryptor.decode(""), GuideRewardUtils.getsProgressCount());
                EventBus.getDefault().post(new GuideWithdrawEvent(1, withdrawConfig));
                tvGuideWithdrawBtnCountDown.setVisibility(View.VISIBLE);
                startWithdrawCountDown(jbbWithdrawInfo.getCountDownSecs()); //提现倒计时
            }
        }
    }

    private void playAnim() {
        if (guideFinger != null) {
            guideFinger.setVisibility(View.VISIBLE);
            // Setting and playing the animation is posted to the view's queue, so it runs after
            // the visibility change in the current pass.
            guideFinger.post(() -> {
                guideFinger.setAnimation(StringDecryptor.decode(""));
                guideFinger.playAnimation();
            });
        }
    }

    private void stopAnim() {
        if (guideFinger != null) {
            guideFinger.cancelAnimation();
            guideFinger.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateWithdrawConfig(WithdrawConfig data) {
        runInUIThread(() -> {
            // The config is stored before the null check, so a null config still replaces the
            // stored one and turns the guide button click into a no-op.
            mWithdrawConfig = data;
            if (data == null || llWithdrawContent == null)  return;
            initJbbWithdrawAb(data);
            initWithdrawLayout(data);
        });
    }

    private void startWithdrawCountDown(long countDownSecs) {
        // Any earlier timer is cancelled so that only one countdown ticks and mCountDownSecs has a
        // single writer.
        if (mWithdrawWithdrawTimer != null) {
            mWithdrawWithdrawTimer.cancel();
            mWithdrawWithdrawTimer = null;
        }

        // For example, 90 seconds gives 90000 + 57600000 = 57690000 milliseconds.
        mCountDownSecs = (countDownSecs) * 1000L + BASE_TIME;
        // One format and one Date are shared by all ticks; they are only used inside
        // tickCountDown, which runs on the UI thread.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""));
        final Date date = new Date(mCountDownSecs);

        mWithdrawWithdrawTimer = new Timer();
        // A delay of 0 and a period of 1000 make the first tick immediate, followed by one tick
        // per second on the timer thread.
        mWithdrawWithdrawTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // countdown to zero
                MineFragment.this.runInUIThread(() -> {
                    tickCountDown(date, dateFormat);
                });
            }

            private void tickCountDown(Date date, SimpleDateFormat dateFormat) {
                // A tick that was already queued when the timer was cancelled and nulled returns
                // here without touching the views.
                if (mWithdrawWithdrawTimer == null) {
                    return;
                }

                date.setTime(mCountDownSecs);
                final String formatText = dateFormat.format(date);

                // The value is shown before it is reduced, so with 90 seconds the ticks show 90
                // down to 1, and the 91st tick, where the difference reaches 0, finishes the
                // countdown.
                if ((mCountDownSecs - BASE_TIME) <= 0) { // count down finished
                    // The refetch returns a new config, and initJbbWithdrawAb then redraws the
                    // card for the finished state.
                    requestData();
                    if (mWithdrawWithdrawTimer != null) {
                        mWithdrawWithdrawTimer.cancel();
                        mWithdrawWithdrawTimer = null;
                    }

                    // When the AB value for key 75 matches the fixed string, the finish also
                    // navigates to a fixed route.
                    String readIPAstatus = CommonABTestManager.getABTestValue(75);
                    if (readIPAstatus.equalsIgnoreCase(StringDecryptor.decode(""))) {
                        ARouter.getInstance().build(StringDecryptor.decode("")).navigation();
                    }
                    return;
                } else {
                    if (tvGuideWithdrawBtnCountDown != null) {
                        tvGuideWithdrawBtnCountDown.setText(formatText);
                    }
                }
                mCountDownSecs -= 1000;
            }

        }, 0, 1000);
    }

    private void initWithdrawLayout(WithdrawConfig data) {
        List<WithdrawConfig.WithdrawListBean> withdrawList = data.getWithdrawList();

        // An empty or missing list returns before removeAllViews, so previously built items stay
        // on screen.
        if (withdrawList == null || withdrawList.size() == 0 || llWithdrawContent == null || rlNewUserWithdrawTips == null) return;

        if (getContext() == null) return;
        // Items are rebuilt from scratch on each config update, which also clears the previous
        // selection.
        llWithdrawContent.removeAllViews();
        for (int i = 0; i < withdrawList.size(); i++) {
            WithdrawConfig.WithdrawListBean bean = withdrawList.get(i);
            View itemWithdraw = LayoutInflater.from(getContext()).inflate(R.layout.item_withdraw_money, llWithdrawContent, false);
            // Only the first item loses its margins; the rest keep the margins from
            // item_withdraw_money.
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) itemWithdraw.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            // 小角标
            itemWithdraw.findViewById(R.id.iv_subscript).setVisibility(bean.isShow() ? View.VISIBLE : View.INVISIBLE);

            // Copied into a final local so the click lambda can capture the loop index.
            int index = i;
            itemWithdraw.setOnClickListener(view -> {
                // The new-user tip appears when the option is flagged by isShow, the user has
                // fewer than 2 sign-ins and the tapped item was not already selected; any other
                // option hides it.
                if (bean.isShow() && userInfo != null && userInfo.getSignCount() < 2) {
                    if (!view.isSelected()) {
                        rlNewUserWithdrawTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNewUserWithdrawTips.setVisibility(View.GONE);
                }

                // All items are deselected before the tapped one is selected, so at most one item
                // is selected at a time.
                for (int j = 0; j < llWithdrawContent.getChildCount(); j++) {
                    View tvChild = llWithdrawContent.getChildAt(j);
                    tvChild.setSelected(false);
                }
                view.setSelected(true);

                if (userInfo != null) {
                    // 未在显示区间内
                    if (bean.isShow() && userInfo.getSignCount() < 2) {
                    } else {
                        // For example, a flagged option with signCount 1 does nothing here, but
                        // with signCount 2 and enough coins it starts the withdraw; with too few
                        // coins it shows balanceNotEnough.
                        if (userInfo.getCoin() >= withdrawList.get(index).getCoin()) {
                            WithdrawRouter.startWithdraw(getContext(), StringDecryptor.decode("") + bean.getMoney(), true, StringDecryptor.decode(""));
                        } else {
                            balanceNotEnough(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        }
                    }
                } else {
                    // Without user info no withdraw is attempted and only a toast is shown.
                    ToastUtils2.showToast(getContext(), StringDecryptor.decode(""));
                }
            });

            ((TextView) itemWithdraw.findViewById(R.id.tv_withdraw_money)).setText("" + bean.getMoney());
            ((TextView) itemWithdraw.findViewById(R.id.tv_paid_coin)).setText(bean.getCoin() + StringDecryptor.decode(""));
            llWithdrawContent.addView(itemWithdraw);
        }
    }

    @Override
    public void withdrawFail(String tilte, String content) {
        // Shows the presenter's failure title and content as they are.
        new TipsDialog.Builder(getContext())
                .setTitle(tilte)
                .setContent(content)
                .create()
                .show();
    }

    @Override
    public void showFloatJinDouView() {
        // Starts the float view only once it has been bound in initView.
        if (jindouFloatView != null)
            jindouFloatView.startListener(new SceneAdPath());
    }

    @Override
    public void withdrawExceedLimit(float withdrawLimit, int todayCount, int todayLimitCount) {
        String title;
        String content;

        // The title includes withdrawLimit only after at least one withdraw today; otherwise fixed
        // texts are used.
        if (todayCount > 0) {
            title = StringDecryptor.decode("") + withdrawLimit + StringDecryptor.decode("");
            content = StringDecryptor.decode("");
        } else {
            title = StringDecryptor.decode("");
            content = StringDecryptor.decode("");
        }

        // Remaining tries are todayLimitCount minus todayCount; for example, a limit of 3 with 1
        // used passes 2.
        new WithdrawLimitDialog(getContext(),
                title, content,
                todayLimitCount - todayCount,
                todayLimitCount, StringDecryptor.decode(""),
                null)
                .show();
    }

    // 用户余额不足
    @Override
    public void balanceNotEnough(String title, String content) {
        // The positive button dismisses the dialog, switches to tab 0 and records a stat event, in
        // that order.
        new CommonDialog.Builder(getContext())
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(StringDecryptor.decode(""), dialog -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new SwitchTabEvent(0));
                    StatsTracker.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
                })
                .create()
                .show();
    }

    @Override
    public void commonNetworkFail(String msg) {
        // Shows the presenter's message as a toast.
        ToastUtils2.showToast(getContext(), msg);
    }

}
