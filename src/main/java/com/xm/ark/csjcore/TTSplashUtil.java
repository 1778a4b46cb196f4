/*
 * Finishes a splash "click eye" display in the activity that opens after the splash. When
 * ClickEyeManager reports it is showing, its view is moved into this activity's window and the
 * activity transition is turned off. A listener is then attached to the stored TTSplashAd. When
 * the SDK reports the animation finished, the listener hides and detaches the view and resets the
 * manager. All shared state lives in the ClickEyeManager singleton, and the ad is told through
 * AnimationCallback.onEnd when the local animation ends.
 */
package com.xm.ark.csjcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

import unnamed.ClickEyeManager;

/**
 * 穿山甲开屏点睛相关
 */

public class TTSplashUtil {

    public static void checkAndShowSplashFinishingTouch(Activity activity) {
        ClickEyeManager splashClickEyeHelper = ClickEyeManager.getInstance();

        // Nothing is created or attached unless the manager is currently showing.
        if (!isSupportSplashClickEye()) {
            return;
        }

        View clickEyeView = createClickEyeView(activity);
        if (clickEyeView != null) {
            // The transition is turned off only when a view was actually moved in.
            activity.overridePendingTransition(0, 0);
        }

        TTSplashAd ttSplashAd = splashClickEyeHelper.getSplashAd();

        // The listener is built even for a null view; in that case its finish callback only resets
        // the manager.
        ClickEyeListener listener = new ClickEyeListener(clickEyeView, ttSplashAd);

        // With no stored ad the listener is never attached, so the reset in
        // onSplashClickEyeAnimationFinish never happens through this path.
        if (ttSplashAd != null) {
            ttSplashAd.setSplashClickEyeListener(listener);
        }
    }

    public static boolean isSupportSplashClickEye() {
        return ClickEyeManager.getInstance().isShowing();
    }
    
    private static View createClickEyeView(Activity activity) {
        ClickEyeManager splashClickEyeHelper = ClickEyeManager.getInstance();
        TTSplashAd ttSplashAd = splashClickEyeHelper.getSplashAd();
        // The view goes into the window's decor view, with the android.R.id.content frame passed
        // alongside. The ad fetched above is captured by onEnd.
        return splashClickEyeHelper.showInto((ViewGroup) activity.getWindow().getDecorView(),
                (ViewGroup) activity.findViewById(android.R.id.content),
                new ClickEyeManager.AnimationCallback() {
                    @Override
                    public void onEnd() {
                        ttSplashAd.splashClickEyeAnimationFinish();
                    }

                    @Override
                    public void onStart(int moveDistanceY) {

                    }
                });
    }

    /**
     * Soft references mean this listener does not by itself keep the view or the ad alive.
     */
    private static class ClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<View> viewRef;
        private SoftReference<TTSplashAd> adRef;

        public ClickEyeListener(View view, TTSplashAd ttSplashAd) {
            viewRef = new SoftReference<>(view);
            adRef = new SoftReference<>(ttSplashAd);
        }

        @Override
        public void onSplashClickEyeAnimationStart() {

        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // After the first finish the references are nulled, so a repeated callback only resets
            // the manager.
            if (viewRef != null && viewRef.get() != null) {
                View clickEyeView = viewRef.get();
                clickEyeView.setVisibility(View.GONE);
                removeFromParent(clickEyeView);
                viewRef = null;
                adRef = null;
            }
            ClickEyeManager.getInstance().reset();
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            // Returns false whatever isSupport says.
            return false;
        }
    }

    /**
     * Does nothing for a null view or when the parent is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }
}
