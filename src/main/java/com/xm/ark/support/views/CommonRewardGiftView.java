/*
 * Full-screen overlay that dims the page and shows a centered gift image; openGiftAnimation makes
 * it visible, scales the image from half size to 1.2 times over 600 ms, then hides the overlay and
 * runs the callback if one is given.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xm.ark.support.R;

/**
 * 奖励礼盒: 盖在页面上, 礼盒放大打开后回调
 */
public class CommonRewardGiftView extends FrameLayout {

    private final ImageView giftImage;

    public CommonRewardGiftView(Context context) {
        super(context);
        // Semi-transparent black scrim; being clickable, the overlay takes touches instead of the
        // views beneath.
        setBackgroundColor(Color.parseColor("#99000000"));
        setClickable(true);
        giftImage = new ImageView(context);
        giftImage.setImageResource(R.mipmap.scenesdk_reward_gift);
        // 160 dp in pixels, e.g. 480 px at density 3.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        addView(giftImage, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onOpened) {
        setVisibility(VISIBLE);
        giftImage.setScaleX(0.5f);
        giftImage.setScaleY(0.5f);
        giftImage.animate().scaleX(1.2f).scaleY(1.2f).setDuration(600).withEndAction(() -> {
            setVisibility(GONE);
            if (onOpened != null) {
                onOpened.run();
            }
        }).start();
    }
}
