/*
 * Lays out a progress bar with a current-value label and a max label, and moves the current label
 * sideways at draw time so its center follows the filled end of the bar. setRewardProgress clamps
 * its inputs, computes an integer percent and stores it for drawing, then updates the bar and both
 * labels. The child views are looked up in onFinishInflate, so they exist only after inflation
 * from XML with those ids, and setRewardProgress needs them.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * @updateDes 今日收益提现的进度条
 */
public class DayRewardProgressBar extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView maxRewardText;

    /**
     * Integer percent of coins over max, written by setRewardProgress and read during drawing.
     */
    private int progressPercent;//点位的百分比

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.day_reward_progress_bar);
        progressText = findViewById(R.id.progress_tv);
        maxRewardText = findViewById(R.id.max_reward_tv);
    }

    private boolean drawProgressLabel(Canvas canvas, View child, long drawingTime) {

        // 标签中心对齐进度位置
        int progressWidth = progressBar.getWidth();
        // Example: a bar 400 px wide at 25 % gives 100 px; a 60 px label then shifts by 70 px so
        // its middle sits at 100.
        int progressOffsetX = progressWidth * progressPercent / 100;
        int progressTxtWidth = progressText.getWidth();
        progressOffsetX = progressOffsetX - progressTxtWidth / 2;

        canvas.save();
        // The shift is added to wherever the layout placed the label and applies only to drawing;
        // layout and touch bounds stay unchanged.
        canvas.translate(progressOffsetX, 0);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();

        return more;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == progressText) {
            return drawProgressLabel(canvas, child, drawingTime);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * @param max   最大收益
     * @param coins 当前金币值
     */
    public void setRewardProgress(int max, int coins) {

        // Negative inputs are treated as 0.
        max = Math.max(max, 0);
        coins = Math.max(coins, 0);

        maxRewardText.setText(String.valueOf(max));

        int currentPercent = 0;
        if (coins > 0 && max > 0) {
            // Integer division truncates, so 1 of 3 gives 33; zero coins or zero max leaves 0 and
            // avoids dividing by zero, and coins above max give more than 100.
            currentPercent = coins * 100 / max;
        }

        progressPercent = currentPercent;
        progressBar.setProgress(progressPercent);
        progressText.setText(String.valueOf(coins));

        // Redraws so drawChild places the label at the new percent.
        this.invalidate();
    }
}
