/*
 * Shows a timed web-task progress bar that leads to a coin reward in an envelope animation. The
 * host drives it by calling onTick repeatedly, startTask once and destroy on teardown. Elapsed
 * time fills the progress view, and the award is loaded only after both the progress view's
 * completion callback has run and startTask has been called, in either order. A failed load arms a
 * retry flag after a delay, and the next tick with a network connection consumes it. Once a reward
 * is shown, no further loads are made.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.xm.ark.R;
import com.xm.ark.adcore.web.net.Award;
import com.xm.ark.adcore.web.net.AwardLoader;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AwardTracker;
import unnamed.ResultConsumer;
import unnamed.ResultWrapper;

public class WebTaskView extends ConstraintLayout {
    /**
     * Full span that onTick maps to 100 percent progress: 20000 ms.
     */
    private static final long totalDurationMillis = TimeUnit.SECONDS.toMillis(20);

    private TextView descriptionView;

    private WebTaskProgressView progressView;
    /**
     * Accumulated tick time, seeded to 5000 by startProgressAnimation and clamped to
     * totalDurationMillis in onTick.
     */
    private long elapsedMillis = 0;

    private RelativeLayout bigEnvelopeParent;
    private TextView rewardAmountView;
    private TextView rewardItemView;
    private Group gifGroup;
    private GifImageView gifView;
    private ImageView smallEnvelopeView;

    private boolean progressCompleted = false;
    private boolean started = false;
    /**
     * Set by retryRunnable and cleared by onTick when it re-requests the award, so a retry waits
     * for a tick with connectivity.
     */
    private boolean retryPending = false;
    private boolean rewardShown = false;

    /**
     * Checked in the load callbacks so a result arriving after destroy touches nothing.
     */
    private boolean destroyed;

    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryPending = true;
        }
    };

    private AwardLoader awardLoader;

    public WebTaskView(Context context) {
        super(context);
        initView();
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Loads the award asynchronously. On success it hands the award to showReward. On a failure
     * result, any code other than 10000 hides the view and tracks it, while 10000 leaves it as is.
     * If the load itself fails, it schedules retryRunnable 3 seconds later.
     */
    private void requestAward() {
        // Once a reward has been shown, further calls from onTick or the completion path do
        // nothing.
        if (rewardShown) {
            return;
        }
        awardLoader.load(new ResultConsumer<ResultWrapper<Award>>() {
            @Override
            public void accept(ResultWrapper<Award> awardResultWrapper) {
                awardResultWrapper.onResult(new ResultConsumer<Award>() {
                    @Override
                    public void accept(Award award) {
                        if (destroyed) {
                            return;
                        }
                        if (award.isSuccess()) {
                            showReward(award);
                        } else {
                            if (award.getCode() != 10000) {
                                setVisibility(GONE);
                                AwardTracker.track();
                            }
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        postDelayed(retryRunnable, 3000);
                    }
                });
            }
        });
    }

    /**
     * Animates the bar from 0 to 17 over 2 seconds and seeds elapsed time to 5000 ms. The first
     * onTick therefore starts from 25 percent of the 20-second total.
     */
    private void startProgressAnimation() {
        elapsedMillis = 5000;
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 17f);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressView.setProgressWithAnim(value);
            }
        });
        valueAnimator.start();
    }

    private void initView() {
        setBackgroundResource(R.drawable.scenesdk_web_activity_common_web_task_view_bg);

        LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_web_activity_common_webview_task_view, this, true);
        descriptionView = (TextView) findViewById(R.id.webview_task_view_description);
        progressView = findViewById(R.id.webview_task_view_proress_view);
        bigEnvelopeParent = findViewById(R.id.webview_task_view_red_envelope_big_parent);
        rewardAmountView = findViewById(R.id.webview_task_view_rewardamount);
        rewardItemView = findViewById(R.id.webview_task_view_rewarditem);
        gifGroup = findViewById(R.id.webview_task_view_gifview_group);
        gifView = findViewById(R.id.webview_task_view_gifview);
        smallEnvelopeView = findViewById(R.id.webview_task_view_red_envelope_small);
        awardLoader = new AwardLoader(getContext());

        // The description text is resolved at runtime and rendered as HTML.
        descriptionView.setText(Html.fromHtml(SceneStringResolver.resolve("")));
        // A failure to decode the GIF is only printed, so the view still builds without the star
        // animation.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.scenesdk_webview_task_view_star);
            gifView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressView.setCompleRunnable(new Runnable() {
            @Override
            public void run() {
                onProgressCompleted();
            }
        });
        // Runs during construction, so the progress animation begins as soon as the view is
        // created, before startTask.
        startProgressAnimation();
    }

    /**
     * Requests the award only if startTask has already run; otherwise startTask makes the request
     * when it is called.
     */
    private void onProgressCompleted() {
        progressCompleted = true;
        if (started) {
            requestAward();
        }
    }

    private void showReward(Award award) {
        if (award.isAwardMoreThanLimit()) {
            AwardTracker.track();
        }

        int coin = award.getAwardCoin();
        String coinName = award.getCoinName();
        // With zero coins or no coin name, the method returns before rewardShown is set, so a
        // later retry can still request the award.
        if (coin == 0 || TextUtils.isEmpty(coinName)) {
            return;
        }
        rewardShown = true;
        gifGroup.setVisibility(VISIBLE);
        rewardAmountView.setText(String.format(Locale.CHINA, SceneStringResolver.resolve(""), coin));
        rewardItemView.setText(coinName);
        // Over 500 ms the big envelope scales from 0 to 1 while the small one scales from 1 to 0,
        // swapping the two in place.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                bigEnvelopeParent.setScaleX(value);
                bigEnvelopeParent.setScaleY(value);

                smallEnvelopeView.setScaleY(1 - value);
                smallEnvelopeView.setScaleX(1 - value);
            }
        });
        valueAnimator.start();
        ToastUtils.showSingleToast(getContext(), String.format(Locale.CHINA, SceneStringResolver.resolve(""), coin, coinName));
    }

    private void setProgress(int progress) {
        progressView.setProgressWithAnim(progress);
    }

    /**
     * The retry check comes before the completion return so that retries keep working after
     * progress is full. The passed value is added to elapsed time. For example, 5000 plus seven
     * ticks of 1000 gives 12000, which is 12000 / 20000 × 100 = 60 percent.
     */
    public void onTick(long millisUntilFinished) {
        if (retryPending && NetUtil.isNetworkConnected(getContext())) {
            retryPending = false;
            requestAward();
        }
        if (progressCompleted) {
            return;
        }
        elapsedMillis += millisUntilFinished;
        // Clamping keeps the percentage at or below 100 when ticks overshoot the total.
        if (elapsedMillis > totalDurationMillis) {
            elapsedMillis = totalDurationMillis;
        }
        setProgress((int) (elapsedMillis * 1.0 / totalDurationMillis * 100.0));
    }

    /**
     * Marks the view destroyed so pending load callbacks become no-ops, and removes any queued
     * retry so retryPending is not set afterwards.
     */
    public void destroy() {
        destroyed = true;
        if (progressView != null) {
            progressView.destroy();
        }
        if (retryRunnable != null) {
            removeCallbacks(retryRunnable);
        }
    }

    public void startTask() {
        // Only the first call counts. If progress already completed, this call triggers the award
        // request itself.
        if (started) {
            return;
        }
        started = true;
        if (progressCompleted) {
            requestAward();
        }
    }
}
