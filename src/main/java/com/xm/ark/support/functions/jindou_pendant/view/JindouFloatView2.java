/*
 * Frame-layout pendant that shows a countdown to 23:59:59 of the current day, then a used/limit
 * click count, and opens the video ad transition on each tap. startListener fetches the config:
 * config becomes the limit, and a positive remain count marks the view showable and starts it with
 * limit minus remain as the used count. Starting binds the click helper, starts the timer and
 * reports a start event. Later JindouReminChangeEvent posts recompute the used count the same way.
 * Any hide stops the countdown and reports a stop event once per start, and statistics are sent
 * only after start.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CryptoEngine;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JindouFloatView2 extends FrameLayout implements View.OnClickListener {

    /**
     * The event names are resolved once when the class loads, and each is passed to reportEvent as
     * the action value.
     */
    private static final String startEventName = SceneStringResolver.decode("");
    private static final String stopEventName = SceneStringResolver.decode("");
    private static final String clickEventName = SceneStringResolver.decode("");

    /**
     * The limit is 0 until the config arrives. While it is 0, any used count reaches it.
     */
    private int limit;
    private boolean countEnough;
    private AppCompatTextView countText;
    /**
     * Incremented locally on each tap and overwritten whenever a server count arrives.
     */
    private int clickTimes;
    private CountDownTimer countDownTimer;
    private SceneAdRequest adRequest;
    private CryptoEngine clickHelper;

    /**
     * Set only in setCurrentClickTimes. It gates reporting, shaking, event handling and the
     * start-time visibility check.
     */
    private boolean started;
    /**
     * Ensures stopCountdown cancels and reports only once until setCurrentClickTimes clears it
     * again.
     */
    private boolean stopped;
    private ObjectAnimator shakeAnimator;
    /**
     * Milliseconds until the next shake. It drops by 1000 per tick and is reset to 5000, so the
     * view shakes every fifth tick.
     */
    private int shakeCountdown;

    private OnClickListener externalClickListener;

    /**
     * Only one external listener is kept, so a second call replaces the first.
     */
    public void addOnClickListener(OnClickListener scenesdkOnClickListener) {
        externalClickListener = scenesdkOnClickListener;
    }


    public JindouFloatView2(Context context) {
        this(context, null);
    }

    public JindouFloatView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_jindou_floatwindow, this);
        // Creates the timer for today's 23:59:59 but does not start it. setCurrentClickTimes
        // starts it.
        startCountdownTo(Calendar.getInstance());
        shakeCountdown = 5000;
        stopped = false;
    }

    /**
     * 倒计时结束上报
     */
    private void stopCountdown() {
        if (!stopped) {
            stopped = true;
            // countDownTimer is assigned in the constructor, so it is never null here.
            countDownTimer.cancel();
            reportEvent(stopEventName);
        }
    }

    private void updateClickTimes(int currentClickTimes) {
        clickTimes = currentClickTimes;
        // Example: limit 5 and a server remain of 0 give a used count of 5, so the view hides.
        if (clickTimes >= limit) {
            /**
             * 次数用完，则隐藏
             */
            setVisibility(View.GONE);
        } else {
            refreshIfClicked();
        }
    }

    private void showProgress() {
        // Text is the used count, a separator, then the limit, for example 2 and 5.
        String clickUsedTimesString = clickTimes + SceneStringResolver.decode("") + limit;
        countText.setText(clickUsedTimesString);
    }

    private String padTwoDigits(int number) {
        // Values below 10 get a prefix before the digit, and larger values are printed as they
        // are.
        return number < 10 ? SceneStringResolver.decode("") + number : String.valueOf(number);
    }

    private void refreshIfClicked() {
        // Before the first click the countdown text stays, because onTick writes the countdown
        // only while clickTimes is 0.
        if (clickTimes > 0) {
            showProgress();
        }
    }

    private int clampRemaining(int remaining) {
        // Turns a server remaining count into a used count. Example: limit 5 with 3 remaining
        // gives 2, and 7 remaining gives -2, which is clamped to 0.
        int remain = limit - remaining;
        return remain >= 0 ? remain : 0;
    }

    private void reportEvent(String action) {
        // Events reported before setCurrentClickTimes runs are dropped.
        if (started) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(SceneStringResolver.decode(""), action);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            StatisticsManager.getInstance(getContext())
                .trackEvent(SceneStringResolver.decode(""), obj);
        }
    }

    /**
     * 绑定点击辅助
     */
    private void bindClickHelper() {
        // Removes the plain listener so that clicks arrive only through the helper, which forwards
        // them to onClick.
        setOnClickListener(null);
        clickHelper = new CryptoEngine(this);
        clickHelper.setClickListener(this::onClick);
    }


    private void startCountdownTo(Calendar calendar) {
        // Mutates the passed calendar to 23:59:59 of its own day. The milliseconds keep whatever
        // value the calendar had.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Calendar now = Calendar.getInstance();
        long totalCountdown = calendar.getTimeInMillis() - now.getTimeInMillis();
        countDownTimer = new CountDownTimer(totalCountdown, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms is 3725 s, which gives 1 hour, 125 s left, 2 minutes and 5
                // seconds.
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int hours = totalSeconds / 3600;
                int remainedSeconds = totalSeconds - hours * 3600;
                int minutes = remainedSeconds / 60;
                int seconds = remainedSeconds - minutes * 60;
                String countdownString = padTwoDigits(hours) + SceneStringResolver.decode("") +
                    padTwoDigits(minutes) + SceneStringResolver.decode("") + padTwoDigits(seconds);
                if (clickTimes == 0) {
                    countText.setText(countdownString);
                }

                if (started) {
                    // This reaches 0 exactly, because it starts at 5000 and drops in steps of
                    // 1000.
                    shakeCountdown -= 1000;
                    if (shakeCountdown == 0) {
                        shakeCountdown = 5000;
                        shakeAnimator.start();
                    }
                }
            }

            public void onFinish() {
                // repeat daily
                LogUtils.logi(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                // Adding one second moves a finish at 23:59:59 into the next day, so the new
                // target is that day's 23:59:59, about 24 hours away.
                Calendar next = Calendar.getInstance();
                next.add(Calendar.SECOND, 1);
                startCountdownTo(next);
                // startCountdownTo has just replaced countDownTimer, so this starts the new timer
                // rather than the finished one.
                countDownTimer.start();
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);

        /**
         * 默认隐藏
         */
        setVisibility(View.GONE);

        countText = findViewById(R.id.tv_content);

        // Swings a float property between -10 and 10, 100 ms per pass. Three reversing repeats
        // give four passes, and the end listener sets rotation back to 0.
        shakeAnimator = ObjectAnimator.ofFloat(this, SceneStringResolver.decode(""), -10f, 10f);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setRotation(0f);
            }
        });
        shakeAnimator.setDuration(100);
        shakeAnimator.setRepeatCount(3);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * 设置金豆剩余次数是否充足，充足则显示，否则隐藏
     */
    private void setCountEnough(boolean is) {
        countEnough = is;
        /**
         * 已开始且次数用完，则隐藏
         */
        if (started && clickTimes >= limit) {
            // Once started, reaching the limit overrides a true argument and hides the view.
            countEnough = false;
            this.setVisibility(View.GONE);
            return;
        }

        if (countEnough) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReminCountChange(JindouReminChangeEvent event) {
        if (event == null) {
            return;
        }
        // Events are ignored until the first start.
        if (started) {
            int serverRemains = event.getData();
            // The used count is updated first, so the limit check inside setCountEnough sees the
            // new value.
            updateClickTimes(clampRemaining(serverRemains));

            boolean is = serverRemains > 0;
            setCountEnough(is);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers a start that happened while the view was detached, binding the helper only once a
        // start has happened.
        if (clickHelper == null && started) {
            bindClickHelper();
        }
        EventBus.getDefault().register(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == this) {
            Context context = getContext();
            Activity activity = (context instanceof Activity) ? (Activity) context : AdCoreConfig.getTopActivity();
            if (activity != null) {

                VideoAdTransitionBean bean = new VideoAdTransitionBean();
                bean.setAdRequest(adRequest);
                bean.setCoin(JindouFloatController.getInstance().getCoin());
                VideoAdTransitionController.getIns().showTransitionIfNeed(getContext(), bean, null);
            }

            // Stores the new local count as the view's tag. The count is not checked against the
            // limit here.
            v.setTag(++clickTimes);
            reportEvent(clickEventName);
            if (externalClickListener != null) {
                externalClickListener.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every touch keeps events from reaching the children, so the whole pendant
        // acts as one click target.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs the action code of each dispatched touch event.
        LogUtils.logw(SceneStringResolver.decode(""), SceneStringResolver.decode("") + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        if (clickHelper != null) {
            clickHelper.release();
        }
        // Cancels the timer without setting stopped, so detaching reports no stop event.
        countDownTimer.cancel();

    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE && countEnough) {
            super.setVisibility(View.VISIBLE);
        } else {
            // Every hide request, including INVISIBLE, goes through stopCountdown before the view
            // becomes GONE.
            stopCountdown();
            super.setVisibility(View.GONE);
        }
    }


    /**
     * 设置已经使用的次数
     */
    private void setCurrentClickTimes(int usedTimes) {
        /**
         * 开始初始化
         */
        started = true;
        clickTimes = usedTimes;
        // At or over the limit the view hides, no start event is sent and the timer is not
        // started, although started is already true.
        if (clickTimes >= limit) {
            setVisibility(View.GONE);
        } else {
            reportEvent(startEventName);
            if (clickHelper == null) {
                bindClickHelper();
            }
            refreshIfClicked();
            // Clearing stopped lets a later hide report the stop event again.
            stopped = false;
            countDownTimer.start();
        }
    }

    /**
     * 开始监听数据，看是否需要展示
     */
    public void startListener(SceneAdPath adParams) {
        adRequest = new SceneAdRequest(SceneStringResolver.decode(""), adParams);

        JindouFloatController.getInstance().getConfig(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig result) {
                if (result != null) {
                    // The limit is recorded even when remain is zero and the view stays hidden.
                    limit = result.getConfig();
                    if (result.getRemain() > 0) {
                        setCountEnough(true);
                        // setCountEnough runs first, while started may still be false, so the view
                        // is shown, and setCurrentClickTimes may then hide it. Example: limit 5
                        // and remain 2 give 3 used, so the view is shown.
                        setCurrentClickTimes(clampRemaining(result.getRemain()));
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {

            }
        });

    }

}
