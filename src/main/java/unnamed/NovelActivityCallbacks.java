/*
 * Measures how long each novel SDK activity lives and reports it as a content detail-show
 * statistic. An activity whose class name starts with the novel package is timed in a map when it
 * is created. On destroy its entry is removed and the elapsed ms are reported. Only the create and
 * destroy callbacks do any work.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.content.base.model.constants.StatEvent;
import com.xm.ark.content.base.model.constants.StatKey;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 小说 SDK 页面的阅读时长统计
 */
public final class NovelActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String NOVEL_PACKAGE = "iwangzha.com.novel";

    private final Map<Activity, Long> startTimes = new HashMap<>();

    private static boolean isNovelActivity(Activity activity) {
        // Matches by class-name prefix, so any class in that package or a sub-package counts.
        return activity.getClass().getName().startsWith(NOVEL_PACKAGE);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isNovelActivity(activity)) {
            // Timing starts at creation, so the duration includes time spent stopped or in the
            // background.
            startTimes.put(activity, System.currentTimeMillis());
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
        // remove both reads and clears the entry, so each activity is reported at most once and
        // the map keeps no destroyed activities. For example, created at t=10 000 and destroyed at
        // t=25 000 reports 15 000 ms.
        Long startTime = startTimes.remove(activity);
        if (startTime != null) {
            ContentStatistics.newRequest(StatEvent.CONTENT_DETAIL_SHOW)
                    .put(StatKey.SHOW_DURATION, System.currentTimeMillis() - startTime)
                    .request23();
        }
    }
}
