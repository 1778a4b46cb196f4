/*
 * Wraps an EventUploader and forwards track and flush to it. Once registerLifecycleCallbacks has
 * run, it also flushes automatically whenever a stop leaves no started activity, counting activity
 * starts minus stops. The singleton is built lazily from the first context passed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 事件上报，应用退到后台时调用 flush
 */
public final class BackgroundFlushTracker implements FlushableSink {

    /**
     * All tracking and flushing goes to this uploader.
     */
    private final FlushableSink delegate;
    private static volatile BackgroundFlushTracker instance;

    private BackgroundFlushTracker(Context context) {
        delegate = new EventUploader(context);
    }

    public static BackgroundFlushTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (BackgroundFlushTracker.class) {
                if (instance == null) {
                    instance = new BackgroundFlushTracker(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    /**
     * Register lifecycle callbacks on the host application
     */
    public void registerLifecycleCallbacks() {
        // Each call registers another callback set, so two calls would flush twice per idle stop.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        Application application = service.getApplication();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Starts at 0 when registered, so activities started earlier aren't counted; the count
            // can go below zero, and flushIfIdle then flushes on every stop.
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Two started activities give 2; stopping one leaves 1 with no flush, and stopping
                // the other reaches 0 and flushes.
                startedCount--;
                flushIfIdle();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            private void flushIfIdle() {
                if (startedCount > 0) {
                    return;
                }
                flush();
            }
        });
    }

    @Override
    public void track(String event, JSONObject jsonObject) {
        delegate.track(event, jsonObject);
    }
}
