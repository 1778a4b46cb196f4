/*
 * Step tab that shows today's total from StepUtils once the view exists, then follows
 * StepCountEvent posts such as RewardHelper's. The latest count is kept in todaySteps, and the
 * reward button opens StepRewardDialog for that amount. EventBus registration follows the view's
 * life.
 */
package com.quavafen.stepaward.module.steppage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.event.StepCountEvent;
import com.quavafen.stepaward.module.dialog.stepReward.StepRewardDialog;
import com.obraren.step_obraren.StringDecryptor;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 步数页签: 今日步数, 看视频把今日步数再领一份
 */
public class StepFragment extends BaseFragment {

    private TextView stepCountText;
    private int todaySteps;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepCountText = view.findViewById(R.id.step_count);
        view.findViewById(R.id.step_reward_btn).setOnClickListener(v -> showStepReward());
        // Paired with the unregister in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        tryInit();
    }

    @Override
    public void firstInit() {
        showSteps(new StepUtils(requireContext()).getTotalStepNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCountEvent(StepCountEvent event) {
        showSteps(event.getStepCount());
    }

    private void showSteps(int steps) {
        todaySteps = steps;
        // The count is stored even without a text view, so the reward button still uses the latest
        // value.
        if (stepCountText != null) {
            stepCountText.setText(String.valueOf(steps));
        }
    }

    private void showStepReward() {
        // No dialog with zero steps or when detached; 4200 steps opens it with 4200 and a fixed 1
        // as the third argument.
        if (getActivity() == null || todaySteps <= 0) {
            return;
        }
        new StepRewardDialog(getActivity(), todaySteps, 1, StringDecryptor.decode("")).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared so the fragment keeps no reference to the destroyed view.
        stepCountText = null;
    }
}
