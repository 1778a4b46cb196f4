package com.xm.ark.support.functions.idiom_answer;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.extra_reward.controller.ExitTipHandle;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.core.AnswerMediatorImpl;
import com.xm.ark.support.functions.idiom_answer.core.IAnswerMediator;
import com.xm.ark.support.functions.idiom_answer.core.IPage;
import com.xm.ark.support.functions.idiom_answer.core.ITopicContainer;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.HomeDataBean;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.data.UserAnswerInfo;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;
import com.xm.ark.support.functions.idiom_answer.view.IdiomAnswerExtraRewardDialog;
import com.xm.ark.support.functions.idiom_answer.view.IdiomAnswerRuleDialog;
import com.xm.ark.support.functions.idiom_answer.view.result_dialog.IdiomResultDialog;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPreloadManager;

/**
 * Runs the idiom quiz screen. initView wires the rule, back and extra-reward views and builds an
 * AnswerMediatorImpl from the topic container and the choice grid, passing this fragment as its
 * IPage. initData then registers with EventBus, loads home data and the banner ad, and schedules
 * an ad preload. Home data and each answer result update the same state: the remaining-answer and
 * right-count labels, the extra-reward hint, the excitation bean shown in the float view, and, for
 * home data, the topic. Back presses go through ExitTipHandle with the latest excitation bean.
 */
public class IdiomAnswerFragment extends BaseFragment implements IPage, View.OnClickListener {

    /**
     * Created by the first loadBannerAd call and reused after that; later calls only request a new
     * ad from it.
     */
    private AdWorker adWorker;

    // 取新的下个激励任务的剩余答题数量
    private int nextExtRewardSurplus;

    /**
     * Latest operation config from home data or an answer result. onBackPressed reads it, and
     * while it is null ExitTipHandle never intercepts.
     */
    private AdModuleExcitationBean excitation;

    /**
     * Bundle key used to save and restore showBackBtn.
     */
    private static final String showBackBtnKey = SceneStringResolver.decode("");
    /**
     * Set through showBackBtn before the fragment is added, and restored in onCreate from saved
     * state so a recreated fragment keeps the back button.
     */
    private boolean showBackBtn;
    /**
     * Not saved in instance state; the host activity sets it again when it reuses the fragment.
     */
    private SceneAdPath adPath;

    private TextView remainTimeText;
    private TextView rightCountText;
    private TextView rewardNumText;

    private IAnswerMediator answerMediator;

    private IdiomResultDialog resultDialog;
    private IdiomAnswerExtraRewardDialog extraRewardDialog;

    /**
     * Assigned only when the AdWorker is first built; the listener callbacks use it afterwards.
     */
    private ViewGroup adContainer;
    private View extraRewardView;

    private DayRewardFloatView floatView;

    @Override
    protected int getLayoutId() {
        return R.layout.scenesdk_idiom_answer_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the value from showBackBtn() is kept; on
        // recreation the saved value overrides it.
        if (savedInstanceState != null) {
            showBackBtn = savedInstanceState.getBoolean(showBackBtnKey);
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.rule_btn).setOnClickListener(this);
        remainTimeText = (TextView) findViewById(R.id.remain_time_tv);
        // Only when enabled does the back button get a click listener and become visible.
        if (showBackBtn) {
            View backBtn = findViewById(R.id.finish_btn);
            backBtn.setOnClickListener(this);
            backBtn.setVisibility(View.VISIBLE);
        }
        rightCountText = (TextView) findViewById(R.id.idiom_answer_right_tv);
        rewardNumText = (TextView) findViewById(R.id.answer_num_reward);

        // Topic container
        ITopicContainer topicsView = (ITopicContainer) findViewById(R.id.topics_view);
        // Word container
        GridViewAdapter gridAdapter = new GridViewAdapter();
        GridView gridView = (GridView) findViewById(R.id.chose_text_container);
        gridView.setAdapter(gridAdapter);

        answerMediator = new AnswerMediatorImpl(topicsView, gridAdapter, this);

        extraRewardView = findViewById(R.id.open_extra_reward);
        extraRewardView.setOnClickListener(this);

        // 红包浮层

        floatView = (DayRewardFloatView) findViewById(R.id.day_reward_container);

    }

    /**
     * Caches the remaining count so the event handler can redraw the hint later without it. With 0
     * remaining and nothing unclaimed, the entry is hidden. An unclaimed reward shows fixed text.
     * Otherwise the count is formatted into an HTML template: for example, 3 remaining with
     * nothing unclaimed fills in 3 and shows the entry.
     */
    private void updateRewardHint(int nextExtRewardSurplus, boolean haveUnreceivedExtReward) {
        this.nextExtRewardSurplus = nextExtRewardSurplus;
        // If initView has not run yet, nothing is shown or hidden, but the count above is still
        // stored.
        if (rewardNumText != null) {
            if (nextExtRewardSurplus <= 0 && !haveUnreceivedExtReward) {
                ViewUtils.hide(extraRewardView);
            } else {
                CharSequence text;
                if (haveUnreceivedExtReward) {
                    text = SceneStringResolver.decode("");
                } else {
                    text = Html.fromHtml(String.format(Locale.SIMPLIFIED_CHINESE,
                            SceneStringResolver.decode(""), nextExtRewardSurplus));
                }
                rewardNumText.setText(text);
                ViewUtils.show(extraRewardView);
            }
        }
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {

        // The request may complete after the fragment is gone, so each callback checks isDestroy
        // before touching views.
        IdiomAnswerController.getIns(getContext()).getHomeData(new ICommonRequestListener<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean data) {
                if (isDestroy()) {
                    return;
                }
                IdiomSubject subject = data.getIdiomSubject();
                int nextExtRewardSurplus =
                        data.getNextExtRewardSurplusAnswerTimes();
                updateRewardHint(nextExtRewardSurplus, data.isHaveUnreceivedExtReward());
                updateUserAnswerInfo(data.getUserAnswerInfo());
                excitation = data.getExcitation();
                if (floatView != null) {
                    floatView.setData(excitation);
                }

                if (answerMediator != null) {
                    answerMediator.setTopic(subject);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (isDestroy()) {
                    return;
                }
                ToastUtils.showSingleToast(getContext(), errMsg);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadBannerAd() {
        // The first call builds the worker and loads. Later calls, such as the one after each
        // answer, reuse the same worker and only request a new ad.
        if (adWorker != null) {
            adWorker.loadDefault();
        } else {
            adContainer = (ViewGroup) findViewById(R.id.idiom_answer_bottom_ad_container);
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);

            SceneAdRequest adRequest = new SceneAdRequest(SceneStringResolver.decode(""), adPath);
             adWorker = new AdWorker(getActivity(), adRequest, adWorkerParams, new AdEventListener() {
                // A closed ad hides the whole container until the next onAdLoaded shows it again.
                @Override
                public void onAdClosed() {
                    // 广告关闭时隐藏广告容器
                    ViewUtils.hide(adContainer);
                }

                @Override
                public void onAdLoaded() {
                    if (isDestroy()) {
                        return;
                    }
                    if (adWorker != null) {
                        // Clears the previous ad view before showing the new one, so ads do not
                        // stack in the container.
                        adContainer.removeAllViews();
                        adWorker.showDefault(getActivity());
                        ViewUtils.show(adContainer);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (isDestroy()) {
                        return;
                    }
                    if (adWorker != null) {
                        // A click starts loading a replacement ad, which onAdLoaded then swaps in.
                        adWorker.loadDefault();
                    }
                }
            });
            adWorker.loadDefault();
        }

    }

    /**
     *  success 答题回调
     * @param data
     */
    @Override
    public void onAnswerSuccess(@NonNull AnswerResultData data) {

        // The result dialog always shows. The reward hint is refreshed only when coins were
        // awarded, so a zero award leaves the previous hint and stored count unchanged. The
        // labels, excitation and banner ad are refreshed after every successful answer.
        int award = data.getAwardCoin();
        showResultDialog(data);
        // 有奖励
        if (award > 0) {
            updateRewardHint(data.getNextExtRewardSurplusAnswerTimes(), data.isHaveUnreceivedExtReward());
        }

        updateUserAnswerInfo(data.getUserAnswerInfo());

        excitation = data.getExcitation();
        if (floatView != null) {
            floatView.setData(excitation);
        }
        // 请求最新广告下发
        loadBannerAd();
    }

    /**
     * Delivered on the main thread by EventBus. Only a result with what equal to 1, whose data
     * says nothing is left unclaimed, changes the UI. The hint is redrawn from the cached count
     * with no unclaimed reward: a cached 0 hides the entry, and a cached 5 shows the count text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetExtraResultEvent(GetExtraRewardResultEvent event) {
        if (isDestroy()) {
            return;
        }
        if (event != null
                && event.getWhat() == 1
                && event.getData() != null && !event.getData().isHaveUnreceivedExtReward()) {
            updateRewardHint(this.nextExtRewardSurplus, false);
        }
    }

    @Override
    public void onAnswerFail() {

    }

    /**
     * 点击领额外奖励
     * 获取额外的奖励
     */
    private void requestExtraReward() {
        // Shows a loading dialog that the callbacks hide; on success the extra-reward dialog opens
        // with the returned data.
        showLoadingDialog();
        IdiomAnswerController.getIns(getContext()).getExtraRewardList(new ICommonRequestListener<ExtraRewardData>() {

            @Override
            public void onSuccess(ExtraRewardData data) {
                if (isDestroy()) {
                    return;
                }
                hideLoadingDialog();
                showExtraRewardDialog(data);
            }

            @Override
            public void onFail(String errMsg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 展示领额外奖励dialog
     * @param extraRewardBean
     */
    private void showExtraRewardDialog(ExtraRewardData extraRewardBean) {
        // One dialog instance is reused, and a request that completes while it is already visible
        // does not reopen it.
        if (extraRewardDialog == null) {
            extraRewardDialog = new IdiomAnswerExtraRewardDialog(getActivity());
        }

        if (!extraRewardDialog.isShowing()) {
            extraRewardDialog.show(extraRewardBean, adPath);
        }
    }

    /**
     * 展示结果dialog
     *
     * @param ansAnnounce
     */
    private void showResultDialog(AnswerResultData ansAnnounce) {
        // Reused across answers. Unlike the extra-reward dialog, show is called even if the dialog
        // is already visible. It is destroyed in onDestroy.
        if (resultDialog == null) {
            resultDialog = new IdiomResultDialog(getActivity());
        }

        resultDialog.show(ansAnnounce, adPath);
    }

    /**
     * 更新用户答题信息
     *
     * @param info
     */
    private void updateUserAnswerInfo(UserAnswerInfo info) {
        // A null info leaves both labels unchanged.
        if (info != null) {
            int surplusTimes = info.getDaySurplusAnswerTimes();
            updateRemainTime(surplusTimes);

            // 更新正确答题数
            updateRightCount(info.getAnswerRightTimes());
        }
    }

    @Override
    protected void initData() {
        // The isRegistered check prevents a second registration, which EventBus rejects, if
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Entrance tracking is skipped when no ad path has been set.
        if (adPath != null) {
            StatisticsManager.getInstance(getContext()).trackActivityEntrance(adPath.getActivityEntrance(), adPath.getActivitySource());
        }

        // 获取首页信息
        loadHomeData();
        // 加载广告
        loadBannerAd();

        ConfigManager.getInstance(getContext()).requestConfig(null);

        // Runs requestPreloadAd on the global worker thread 3000 ms later, after the home data and
        // banner requests have already started.
        ThreadUtils.runInGlobalWorkThreadDelay(this::requestPreloadAd, 3000);
    }

    private void requestPreloadAd() {
        // Reads adPath when the task runs, not when it was scheduled.
        SceneAdRequest adRequest = new SceneAdRequest(SceneStringResolver.decode(""), adPath);
        AdPreloadManager.getInstance()
                .preload(getActivity(), adRequest);
    }

    @Override
    protected String getStatisticsPageName() {
        return SceneStringResolver.decode("");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the back-button flag is persisted; the host sets adPath again, and initData reloads
        // the screen data.
        outState.putBoolean(showBackBtnKey, showBackBtn);
    }

    /**
     * 更新剩余答题次数
     *
     * @param times
     */
    private void updateRemainTime(int times) {
        if (remainTimeText == null) {
            return;
        }
        // A fixed locale keeps the number formatting independent of the device locale; for
        // example, 5 remaining is formatted into the template.
        String remain = String.format(Locale.SIMPLIFIED_CHINESE, SceneStringResolver.decode(""), times);
        remainTimeText.setText(remain);
    }

    /***
     * 更新答题正确答题数
     *
     * @param count 正确答题数
     */
    private void updateRightCount(int count) {
        if (rightCountText != null) {
            // Same fixed-locale formatting as the remaining count, applied to the number of right
            // answers.
            String remain = String.format(Locale.SIMPLIFIED_CHINESE, SceneStringResolver.decode(""), count);
            rightCountText.setText(remain);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click, whether or not it matches an id, is reported to the Sensors Data tracker
        // after it is handled.
        int id = v.getId();
        if (id == R.id.finish_btn) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.rule_btn) {
            IdiomAnswerRuleDialog dialog = new IdiomAnswerRuleDialog(getActivity());
            dialog.show();
        } else if (id == R.id.open_extra_reward) {
            // Fetches the extra-reward list first; the dialog opens only after that request
            // succeeds.
            requestExtraReward();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * Builder style so it can chain after newInstance(). It must be called before initView, which
     * reads the flag.
     */
    public IdiomAnswerFragment showBackBtn(boolean show) {
        showBackBtn = show;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then releases the ad worker, mediator, result dialog and
        // float view. Each is nulled, so late callbacks that null-check these fields do nothing.
        EventBus.getDefault().unregister(this);
        if (adWorker != null) {
            adWorker.loadOnUiThread();
            adWorker = null;
        }
        if (answerMediator != null) {
            answerMediator.destroy();
            answerMediator = null;
        }
        if (resultDialog != null) {
            resultDialog.destroy();
            resultDialog = null;
        }

        if (floatView != null) {
            floatView.destroy();
            floatView = null;
        }

    }

    @Override
    public boolean onBackPressed() {
        // Intercept consumes the press when it shows the exit dialog. Otherwise the base class
        // decides, and if that returns false, the activity runs its default back handling.
        if (ExitTipHandle.Intercept(getActivity(),excitation)) {
            return true;
        }else {
            return super.onBackPressed();
        }
    }

    /**
     * Creates the fragment without arguments; configuration is applied through showBackBtn and
     * setAdPath.
     */
    public static IdiomAnswerFragment newInstance() {
        return new IdiomAnswerFragment();
    }
}
