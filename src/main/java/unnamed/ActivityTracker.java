/*
 * Timed task that registers app-wide activity lifecycle callbacks on attach and calls start each
 * time any activity resumes; canRun returns whether the plugin state is ready, and detach
 * unregisters the callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 页面回到前台时开始引导
 */
final class ActivityTracker extends BaseTimedTask {

    /**
     * Kept so onDetach unregisters from the same Application it registered with; null until
     * onAttach.
     */
    private Application application;
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Fires on every resume across the app, so start may be called many times.
            start();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    ActivityTracker(@NonNull AppDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public void onAttach(Context context) {
        // The application context makes the callbacks cover every activity, not just the one
        // passed in.
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onDetach() {
        // Guards a detach that arrives before any attach.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    @Override
    protected boolean canRun(PluginState state) {
        return state.isReady();
    }

    @Override
    protected String getTaskName() {
        return ActivityTracker.class.getSimpleName();
    }
}
