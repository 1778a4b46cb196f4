/*
 * Singleton that shows at most one tip text at the top of the current top activity and removes it
 * again.
 */
package com.xm.ark.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 视频广告播放时的悬浮提示文案
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;

    private TextView tipView;

    private VideoAdFloatController() {
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController();
                }
            }
        }
        return sIns;
    }

    public void showTip(String tip) {
        // Hiding first keeps a single tip on screen; an empty tip or no top activity ends with
        // nothing shown.
        hideTip();
        Activity activity = ActivityUtils.getTopActivity();
        if (TextUtils.isEmpty(tip) || activity == null) {
            return;
        }
        // The content root is a FrameLayout, so FrameLayout params with gravity centre the text at
        // the top.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        tipView = new TextView(activity);
        tipView.setText(tip);
        tipView.setTextColor(Color.WHITE);
        // Semi-transparent black, alpha 0x99 of 0xFF, behind white text.
        tipView.setBackgroundColor(0x99000000);
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void hideTip() {
        if (tipView != null) {
            ViewUtils.removeParent(tipView);
            // Clearing the reference makes repeated hideTip calls do nothing.
            tipView = null;
        }
    }
}
