/*
 * Dialog base that builds a window with no title and a transparent background from a subclass
 * layout. It animates the content in on show and out on dismiss. dismiss waits for a 200 ms
 * fade-and-shrink before really closing, and mDismissing stops repeated calls from starting a
 * second animation. dismissNoAnimation closes the dialog at once.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 带缩放淡入淡出动画的弹窗
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200;

    private boolean mDismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            // Transparent background, so only the layout's own drawing shows around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // init runs after the content view is set, so subclasses can look up their views there.
        init();
    }

    @Override
    public void show() {
        super.show();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Starts invisible at 80% scale, then animates to full size and full opacity over 200
            // ms.
            content.setAlpha(0f);
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        // With no content view, or while the dialog is hidden, there is nothing to animate, so it
        // closes at once.
        if (content == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // A dismiss that arrives during the exit animation is ignored.
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        content.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    // The flag is reset before the real dismiss, so a later show and dismiss will
                    // animate again.
                    mDismissing = false;
                    dismissNoAnimation();
                }).start();
    }

    public void dismissNoAnimation() {
        super.dismiss();
    }
}
