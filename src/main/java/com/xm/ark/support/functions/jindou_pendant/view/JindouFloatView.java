/*
 * Image view that stays hidden until the backend reports remaining uses, and opens the video ad
 * transition when tapped. startListener builds the ad request and fetches the config, and a
 * positive remain count makes the view visible. Later JindouReminChangeEvent posts, received while
 * the view is attached, show or hide it. The overridden setVisibility lets VISIBLE through only
 * while countEnough is true, so other callers cannot show the view without a count.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JindouFloatView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Gates the setVisibility override. It starts false, so the view starts hidden.
     */
    private boolean countEnough;
    /**
     * Set only by startListener. Events that arrive before then are ignored.
     */
    private boolean listening;
    private SceneAdRequest adRequest;

    public JindouFloatView(Context context) {
        this(context, null);
    }

    public JindouFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The click listener is this view itself, so taps go to onClick below.
        setImageResource(R.mipmap.scenesdk_jindou_float_img);
        setOnClickListener(this);
        /**
         * 隐藏 view
         */
        setVisibility(GONE);

    }

    /**
     * 设置金豆剩余次数是否充足，充足则显示，否则隐藏
     */
    private void setCountEnough(boolean is) {
        this.countEnough = is;
        // The field must be assigned before setVisibility is called, because the override reads
        // it.
        if (countEnough) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReminCountChange(JindouReminChangeEvent event) {
        if (event == null) {
            return;
        }
        if (listening) {
            // A remaining count of zero or below hides the view.
            setCountEnough(event.getData() > 0);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events are received only while
        // the view is attached.
        EventBus.getDefault().register(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == this) {
            Context context = getContext();
            // Falls back to the top activity when the view's context is not an Activity. With no
            // activity at all, the tap does nothing.
            Activity activity = (context instanceof Activity) ? (Activity) context : AdCoreConfig.getTopActivity();
            if (activity != null) {

                /**
                 * 展示视频过渡页
                 */

                VideoAdTransitionBean bean = new VideoAdTransitionBean();
                bean.setAdRequest(adRequest);
                // The coin is 0 if getConfig has never succeeded.
                bean.setCoin(JindouFloatController.getInstance().getCoin());
                VideoAdTransitionController.getIns().showTransitionIfNeed(getContext(), bean, null);
            }

        }

        // This tracking call runs for every click, including when v is not this view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setVisibility(int visibility) {
        // Example: setVisibility(VISIBLE) while countEnough is false still yields GONE. INVISIBLE
        // is also turned into GONE.
        if (visibility == View.VISIBLE && countEnough) {
            super.setVisibility(View.VISIBLE);
        } else {
            super.setVisibility(View.GONE);
        }
    }


    /**
     * 开始监听数据，看是否需要展示
     */
    public void startListener(SceneAdPath adParams) {
        adRequest = new SceneAdRequest(SceneStringResolver.decode("CgII"), adParams);

        // Set before the request is sent, so an event that arrives while the config request is in
        // flight is still applied.
        listening = true;
        JindouFloatController.getInstance().getConfig(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig result) {
                // A successful reply with zero remain leaves the view as it is, and a failure is
                // ignored, so neither one hides it.
                if (result != null && result.getRemain() > 0) {
                    setCountEnough(true);
                }
            }

            @Override
            public void onFail(String errMsg) {

            }
        });

    }


}
