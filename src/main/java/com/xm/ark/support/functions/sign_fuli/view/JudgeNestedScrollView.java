/*
 * A NestedScrollView that decides in onInterceptTouchEvent whether to take a drag away from its
 * children. It intercepts only drags that are mostly vertical and longer than the touch slop, only
 * while needScroll is true, and only if the content can still scroll in the finger's direction.
 * setNeedScroll can clear the flag so the child keeps vertical drags, and onMeasure sets it back
 * to true when the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    private int childHeight;
    private boolean needScroll = true;

    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;
    private int touchSlop;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scaled touch slop in pixels, the vertical travel needed before a drag counts.
        touchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each down, so the totals cover one gesture only.
                totalDeltaX = totalDeltaY = 0.0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float dy = curY - lastY;
                // Absolute steps are summed, so moves of +5 then -5 in y give a totalDeltaY of 10.
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // With a slop of 8, totals of x 3 and y 6 return false, because 6 is under the
                // slop.
                if (totalDeltaX >= totalDeltaY || totalDeltaY < touchSlop) {
                    return false; //水平滑动 - 不拦截
                }

                // Otherwise it intercepts when the finger moves down (dy > 0) and the content can
                // still scroll up, or when the finger moves up and it can still scroll down.
                if (!needScroll) {
                    return false; //网页需要处理处理 竖向滚动,则优先响应处理
                }

                // 手指方向上还能继续滚动时由本控件拦截
                return canScrollVertically(-1) && dy > 0
                        || canScrollVertically(1) && dy < 0;
        }

        // DOWN, UP and any other action still go to the superclass, which decides for them; MOVE
        // never does.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            View child = getChildAt(0);
            int curHeight = child.getMeasuredHeight();
            // childHeight starts at 0, so the first nonzero measure also sets needScroll back to
            // true.
            if (curHeight != childHeight) {
                childHeight = curHeight;
                needScroll = true;  //高度发生变化，内部子view 高度变化需要滚动
            }
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
