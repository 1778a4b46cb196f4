/*
 * Shows a gold coin icon that rises from below and bounces into place, next to a coin count. A
 * bounce animator running from 0 to 1 drives offsetY from iconHeight down to 0. drawChild paints
 * the icon shifted by that offset and clipped to a rect that leaves out the bottom 24dp, so the
 * icon seems to come up out of that edge. Each finished run posts restartRunnable to start again 3
 * s later. Becoming visible starts the loop, and hiding or detaching cancels both the animator and
 * any pending restart.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * @updateDes 今日收益的金币动画
 */
public class DayRewardIcon extends RelativeLayout {
    /**
     * Distance in pixels the icon starts below its resting place, converted from 35dp once when
     * the class loads.
     */
    private static final int iconHeight = PxUtils.dip2px(35);

    private View goldIcon;
    private TextView coinText;

    private IntEvaluator evaluator = new IntEvaluator();
    private ValueAnimator animator;

    private Paint maskPaint = new Paint();

    /**
     * Vertical shift applied when drawing the gold icon: iconHeight at the start of a run and 0 at
     * rest.
     */
    private int offsetY;

    public DayRewardIcon(Context context) {
        this(context, null);
    }

    public DayRewardIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching the inflated layout to this view makes its views direct children, so drawChild
        // receives goldIcon.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_icon_layout, this, true);
        initViews();
    }

    private void updateOffset(ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue();
        // IntEvaluator returns iconHeight + percent × (0 − iconHeight), so with iconHeight 70 px
        // and percent 0.5 the icon sits 35 px low; the bounce curve brings it back to 0 with
        // rebounds.
        offsetY = evaluator.evaluate(percent, iconHeight, 0);
        invalidate();
    }

    private void initViews() {
        goldIcon = findViewById(R.id.gold_icon);
        coinText = findViewById(R.id.coin_tv);

        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL);

        // clipPaint is a field declared below, but field initializers run before the constructor
        // body, so it already exists here; DST_IN keeps layer pixels only where the drawn source
        // is opaque.
        clipPaint.setAntiAlias(true);
        clipPaint.setDither(true);
        clipPaint.setColor(Color.BLACK);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    private Paint clipPaint = new Paint();
    private RectF rect = new RectF();

    /**
     * Draws the child into an offscreen layer bounded by rect, shifted down by offsetY, then
     * composites a black rect over it with DST_IN so only the part inside rect is kept.
     */
    private boolean drawMaskedChild(Canvas canvas, View child, long drawingTime) {

        //use simple rect.
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // The inner save lets the translate be undone before the clip rect is drawn, so the mask
        // itself is not shifted.
        int save = canvas.save();
        canvas.translate(0, offsetY);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);

        { //clip layer that was accumulated.
            canvas.saveLayer(rect, clipPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRect(rect, maskPaint);
            canvas.restore();
        }
        // Pops the first layer, blending the clipped icon into the view.
        canvas.restore();

        return more;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == goldIcon) {
            return drawMaskedChild(canvas, child, drawingTime);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancel also ends the animator, and its end listener then posts another restart; removing
        // the callbacks afterwards clears that restart too.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        if (restartRunnable != null) {
            this.removeCallbacks(restartRunnable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mask spans the full width and all but the bottom 24dp; until the first size change,
        // rect is empty.
        rect.set(0, 0, w, h - PxUtils.dip2px(24));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View v, int visibility) {
        super.onVisibilityChanged(v, visibility);

        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            // Same teardown as on detach: cancel first, then drop any restart the end listener
            // posted.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            if (restartRunnable != null) {
                this.removeCallbacks(restartRunnable);
            }
        }
    }

    public void startAnimation() {

        // The animator and its listeners are built once and reused, so later calls only start it
        // again.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(0, 1);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each finished run schedules the next one after a 3 s pause, which gives a
                    // repeating bounce.
                    postDelayed(restartRunnable, 3000);
                }
            });

            animator.addUpdateListener(animation -> {
                updateOffset(animation);
            });
        }

        // A call while a run is active does nothing, so repeated visibility events do not stack
        // runs.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }


    /**
     * Held in a field so the same instance can be both posted and removed with removeCallbacks.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation();
        }
    };

    public void setReward(int coins) {
        if (coinText != null) {
            // A positive count is formatted with the resolved pattern, and zero or a negative
            // count clears the text.
            coinText.setText(coins > 0 ? String.format(SceneStringResolver.decode("ExVc"), coins) : "");
        }
    }


}
