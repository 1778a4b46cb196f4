/*
 * Measures how long the ad SDK's AppActivity stays alive and reports that time as a statistics
 * event. onActivityCreated stores a start timestamp keyed by the class name, and
 * onActivityDestroyed reads it back, subtracts it from the current time and sends
 * "Hummer_LP_info_impression" with the elapsed milliseconds. The event carries the static config,
 * so setConfig should run before any AppActivity is destroyed. The other lifecycle callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * APP Activity生命周期管理器
 */
public final class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    //Activity开始时间
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    /**
     * Static, so every instance of these callbacks reports with the same config; it stays null
     * until setConfig is called.
     */
    private static ContentConfig config;

    public static void setConfig(ContentConfig config){
        AppActivityLifecycleCallbacks.config = config;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if(activity instanceof AppActivity){
            // The key is the class name, not the activity instance, so a second AppActivity
            // created before the first is destroyed overwrites the first start time.
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if(activity instanceof AppActivity){
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            // With no recorded start, 0 is used, so the reported duration becomes the whole
            // current epoch time in milliseconds.
            if(startTime == null){
                startTime = 0L;
            }
            long now = System.currentTimeMillis();
            // For example, created at 1,000 ms and destroyed at 6,000 ms gives 5,000. The map
            // entry is not removed, so it stays until the next create replaces it.
            long diff = now - startTime;

            ContentStatistics.newRequest("Hummer_LP_info_impression")
                    .config(config)
                    .put("browse_duration", diff)
                    .request23();
        }
    }
}
