/*
 * Horizontal progress bar on a 0 to 100 scale that runs a completion callback the first time
 * progress reaches 100.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 浏览任务的进度条，进度满 100 时执行完成的回调（只一次）
 */
public class WebTaskProgressView extends ProgressBar {

    private Runnable compleRunnable;
    private boolean completed;

    public WebTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgressWithAnim(float progress) {
        // The float is truncated, so 99.9 shows as 99 and does not count as complete.
        setProgress((int) progress);
        if (progress >= 100 && !completed) {
            // The flag is set even when no callback is present, so a callback set afterwards never
            // fires for that completion.
            completed = true;
            if (compleRunnable != null) {
                compleRunnable.run();
            }
        }
    }

    public void setCompleRunnable(Runnable runnable) {
        compleRunnable = runnable;
    }

    public void destroy() {
        compleRunnable = null;
    }
}
