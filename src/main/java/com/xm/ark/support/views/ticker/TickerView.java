/*
 * Text view that counts between numbers: setText parses the current and new text as longs and,
 * when both parse and differ, animates the intermediate values over 800 ms; otherwise it sets the
 * text directly.
 */
package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动文本: 从当前数字滚动到新数字, 非数字或不需动画时直接显示
 */
public class TickerView extends AppCompatTextView {

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, boolean animate) {
        // Cancelling first keeps an earlier count from overwriting the new text.
        if (animator != null) {
            animator.cancel();
        }
        Long from = parse(getText());
        Long to = parse(text);
        if (!animate || from == null || to == null || from.equals(to)) {
            super.setText(text);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        // The last frame shows the exact new text; earlier frames interpolate, e.g. from 100 to
        // 250 at fraction 0.4 the view shows 100 + round(60) = 160.
        animator.addUpdateListener(a -> super.setText(a.getAnimatedFraction() >= 1f ? text
                : String.valueOf(from + Math.round((to - from) * a.getAnimatedFraction()))));
        animator.start();
    }

    /**
     * This overload always asks for animation.
     */
    public void setText(String text) {
        setText(text, true);
    }

    /**
     * Surrounding whitespace is trimmed; anything else non-numeric, including empty text, returns
     * null.
     */
    private static Long parse(CharSequence text) {
        try {
            return Long.parseLong(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
