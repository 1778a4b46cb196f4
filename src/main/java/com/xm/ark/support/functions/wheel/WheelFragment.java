/*
 * Fragment that runs the prize wheel. Its data is either a JSON string stored in AdCoreConfig or
 * fetched from WheelController, whose replies arrive as WheelEvent messages on the main thread and
 * are handled by what code. A start tap asks the server for a draw, and the result spins the wheel
 * to the matching slot. When the wheel stops, onWheelStop updates the remaining count and opens
 * either a red packet dialog or the general winning dialog. The running flag blocks a second draw
 * during a spin and swallows back presses.
 */
package com.xm.ark.support.functions.wheel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.wheel.common.IBackPressListener;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.xm.ark.support.functions.wheel.data.WheelGetReward;
import com.xm.ark.support.functions.wheel.data.WheelLotteyDarwBean;
import com.xm.ark.support.functions.wheel.dialog.RedPacketDialog;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 大转盘页面: 转盘数据 (打开时给定的, 否则向服务端请求), 抽奖, 额外奖励, 抽奖结果弹窗 (红包奖品弹红包)
 */
public class WheelFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    /** 奖品的奖励类型: 红包 */
    private static final int REWARD_TYPE_RED_PACKET = 2;

    /**
     * Used for the red packet ad request; initView puts a new SceneAdPath here when none was set.
     */
    private SceneAdPath adPath;
    private Wheel wheel;
    private TextView remainText;
    private View startButton;
    private View closeButton;
    private ViewGroup extRewardContainer;
    /**
     * Null until bindData runs, and start taps are ignored until then.
     */
    private WheelDataBean wheelData;
    private WheelLotteyDarwBean lotteryResult;
    /**
     * True from startLottery until the wheel reports it has stopped.
     */
    private boolean running;
    /**
     * Kept as one instance so onDestroyView can cancel a pending delayed show.
     */
    private final Runnable showCloseRunnable = () -> ViewUtils.show(closeButton);

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scenesdk_wheel_fragment;
    }

    @Override
    protected void initView() {
        wheel = (Wheel) findViewById(R.id.wheel_view);
        wheel.initParams(this::onWheelStop);
        remainText = (TextView) findViewById(R.id.wheel_remain_tv);
        extRewardContainer = (ViewGroup) findViewById(R.id.wheel_ext_reward_container);
        startButton = findViewById(R.id.wheel_start_btn);
        startButton.setOnClickListener(this);
        closeButton = findViewById(R.id.wheel_close_btn);
        closeButton.setOnClickListener(this);
        // With no arguments, or with the flag absent, the close button shows at once. Only an
        // explicit false hides it until the countdown set in bindData.
        boolean showCloseInstantly = getArguments() == null
                || getArguments().getBoolean(SceneStringResolver.resolve(""), true);
        closeButton.setVisibility(showCloseInstantly ? View.VISIBLE : View.GONE);
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
    }

    @Override
    protected void initData() {
        // Registered before any request so replies from WheelController reach this fragment;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        String givenData = AdCoreConfig.getWheelData();
        if (TextUtils.isEmpty(givenData)) {
            WheelController.getIns(requireContext()).requestWheelData();
        } else {
            // The given JSON is cleared from AdCoreConfig and bound directly, with no server
            // request.
            AdCoreConfig.setWheelData(null);
            bindData(JSON.parseObject(givenData, WheelDataBean.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wheel_start_btn) {
            // Ignored during a spin or before any data has arrived.
            if (running || wheelData == null) {
                return;
            }
            // A count of zero or less shows a toast instead of requesting a draw.
            if (wheelData.getRemainCount() <= 0) {
                ToastUtils.showSingleToast(getContext(), getString(R.string.sceneadsdk_wheel_no_chance));
                return;
            }
            WheelController.getIns(requireContext()).requestLotteryDarw();
        } else if (v.getId() == R.id.wheel_close_btn) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null || isDestroy()) {
            return;
        }
        // Codes 1 and 2 show and hide loading, and 2 also shows the failure text. Code 3 carries
        // the WheelDataBean, 4 and 5 disable and re-enable start, 6 carries the draw result, and 9
        // carries a claim result, after which the wheel data is requested again.
        switch (event.getWhat()) {
            case 1:
                showLoadingDialog();
                break;
            case 2:
                hideLoadingDialog();
                remainText.setText(R.string.sceneadsdk_wheel_load_fail);
                break;
            case 3:
                hideLoadingDialog();
                bindData((WheelDataBean) event.getData());
                break;
            case 4:
                startButton.setEnabled(false);
                break;
            case 5:
                startButton.setEnabled(true);
                break;
            case 6:
                startLottery((WheelLotteyDarwBean) event.getData());
                break;
            case 9:
                WheelGetReward reward = (WheelGetReward) event.getData();
                if (reward != null) {
                    ToastUtils.showSingleToast(getContext(), getString(R.string.sceneadsdk_wheel_get_reward, reward.getAwardCoin()));
                }
                WheelController.getIns(requireContext()).requestWheelData();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces wheelData, then redraws the remaining count, the wheel images (only when configs is
     * non-empty) and the extra reward rows.
     */
    private void bindData(WheelDataBean data) {
        if (data == null) {
            return;
        }
        wheelData = data;
        remainText.setText(getString(R.string.sceneadsdk_wheel_remain_count, data.getRemainCount()));
        if (data.getConfigs() != null && !data.getConfigs().isEmpty()) {
            wheel.setWheelImages(data.getConfigs());
        }
        // Rows are rebuilt on every bind, so the reload after a claim does not add them twice.
        extRewardContainer.removeAllViews();
        if (data.getExtConfigs() != null) {
            for (WheelDataBean.ExtConfigs ext : data.getExtConfigs()) {
                RewardItemLayout item = (RewardItemLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.scenesdk_wheel_reward_item, extRewardContainer, false);
                extRewardContainer.addView(item);
                item.setData(ext.getImg() == null ? "" : ext.getImg(), ext.getReward(), ext.getStatus());
                item.setOnClickListener(v -> {
                    // A tap claims only when status is 0 and lessLotteryCount is zero or less; any
                    // other tap does nothing.
                    if (ext.getStatus() == 0 && ext.getLessLotteryCount() <= 0) {
                        WheelController.getIns(requireContext()).requestWheelGetReward(ext.getId());
                    }
                });
            }
        }
        // Runs only while the close button is hidden; it then appears after countDownSecond
        // seconds, so 5 gives a 5000 ms delay.
        if (closeButton.getVisibility() != View.VISIBLE) {
            ThreadUtils.runInUIThreadDelayed(showCloseRunnable, data.getCountDownSecond() * 1000L);
        }
    }

    private void startLottery(WheelLotteyDarwBean result) {
        // Re-enabled first, so a null or unusable result does not leave start disabled.
        startButton.setEnabled(true);
        if (result == null || wheelData == null || wheelData.getConfigs() == null) {
            return;
        }
        lotteryResult = result;
        running = true;
        wheel.startLottery(indexOf(wheelData.getConfigs(), result.getId()));
    }

    /**
     * Finds the slot whose config id matches, or returns 0 when none does, so an unknown id lands
     * on the first slot.
     */
    private static int indexOf(List<WheelDataBean.Configs> configs, int id) {
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    private void onWheelStop() {
        // Cleared before the checks, so a stop after destroy or with no result still unlocks start
        // and back.
        running = false;
        if (isDestroy() || lotteryResult == null) {
            return;
        }
        // The count from the draw reply replaces the local one, so the next start tap checks the
        // new value.
        wheelData.setRemainCount(lotteryResult.getRemainCount());
        remainText.setText(getString(R.string.sceneadsdk_wheel_remain_count, lotteryResult.getRemainCount()));
        // Looked up by id again, with the same fallback to the first slot that the spin used.
        WheelDataBean.Configs prize = wheelData.getConfigs().get(indexOf(wheelData.getConfigs(), lotteryResult.getId()));
        // Red packet prizes go to RedPacketDialog with an ad request for giftAdId and return here;
        // every other prize opens GeneralWinningDialog.
        if (prize.getRewardType() == REWARD_TYPE_RED_PACKET) {
            new RedPacketDialog(requireActivity()).show(lotteryResult.getReward(),
                    new SceneAdRequest(wheelData.getGiftAdId(), adPath));
            return;
        }
        // The winning dialog gets the draw's coin record fields and the wheel's double reward and
        // flow ad ids; the three flags are fixed at 1.
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(lotteryResult.getReward());
        bean.setCoinDetailId(lotteryResult.getCoinDetailId());
        bean.setBusinessType(lotteryResult.getBusinessType());
        bean.setCoinDetailType(lotteryResult.getCoinDetailType());
        bean.setPosition(wheelData.getDoubleRewardId());
        bean.setFlowPosition(wheelData.getResultFlowAdId());
        bean.setIsShowDoubleBtn(1);
        bean.setIsShowAd(1);
        bean.setCloseType(1);
        startActivity(new Intent(requireContext(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, bean));
    }

    @Override
    public boolean onBackPress() {
        // Returns true during a spin, so the back press counts as handled and is ignored.
        return running;
    }

    @Override
    public void onDestroyView() {
        // Unregisters and cancels the pending close button show, so neither touches views that are
        // gone.
        EventBus.getDefault().unregister(this);
        ThreadUtils.removeFromUiThread(showCloseRunnable);
        if (wheel != null) {
            wheel.destroy();
        }
        super.onDestroyView();
    }
}
