/*
 * Builder for one guide event. The setters fill the event, task and package names and return the
 * same object for chaining. report logs all three, then posts the event name and package with the
 * device's Android ID. getInstance returns a fresh builder on every call, so no state is shared
 * between reports.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 引导事件上报
 */
final class GuideStatistics {

    private String eventName;
    private String taskName;
    private String packageName;

    static GuideStatistics getInstance() {
        return new GuideStatistics();
    }

    GuideStatistics setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    GuideStatistics setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    GuideStatistics setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    void report() {
        Context context = DownloadUtils.getContext();
        // Without a context from DownloadUtils, the report is silently skipped.
        if (context == null) {
            return;
        }
        LogUtils.logd(BaseTimedTask.LOG_TAG, eventName + " " + taskName + " " + packageName);
        new ReportController(context).postReport(Machine.getAndroidId(context), eventName, packageName);
    }
}
