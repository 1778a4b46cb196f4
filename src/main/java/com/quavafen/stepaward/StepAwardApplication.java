/*
 * Application entry point that splits startup around a privacy flag kept in its own private
 * preferences file. onCreate always stores the application, configures ToolBootstrap with
 * MainActivity as both main and home class, and sets up the ad core. It runs init only when the
 * flag is already true. init then starts the content SDK, lifecycle flushing, install and active
 * reports, periodic step work, step counting and widgets. initialize records how the launcher
 * activity was opened.
 */
package com.quavafen.stepaward;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.step.StepManager;
import com.quavafen.stepaward.module.step.StepSettings;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.statistics.statpackage.StatPackageManager;
import com.xm.ark.support.functions.widget.WidgetApi;
import com.youbale.stepcounter.utils.StepUtils;
import com.zensaza.toolwidgets.utils.StepWidgetManager;

import unnamed.ActivityInitializer;
import unnamed.ApplicationInitializer;
import unnamed.BackgroundFlushTracker;
import unnamed.ReportScheduler;
import unnamed.SensorsTracker;

/**
 * The app's start: the tool layer and the ad SDK are set up at once (the privacy dialog reads them); what collects
 * data waits for the user's agreement, which {@link #init(Application)} follows.
 */
public class StepAwardApplication extends Application implements ApplicationInitializer, ActivityInitializer {

    private static final String PREFS = "step_award_app";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK setup, so CommonApp.getInstance().getApplication() is non-null from
        // here on.
        CommonApp.getInstance().setApplication(this);
        // MainActivity serves as both the main and the home class, and the log switch follows the
        // build type.
        ToolBootstrap.init(this, ToolConfig.Builder.create()
                .setMainClass(MainActivity.class)
                .setHomeClass(MainActivity.class)
                .setLogEnabled(BuildConfig.DEBUG)
                .build());
        AdCoreConfig.init(this, SceneAdParams.builder()
                .appName(getString(R.string.app_name))
                .debug(BuildConfig.DEBUG)
                .currentStepHandle(() -> String.valueOf(new StepUtils(this).getTotalStepNum()))
                .build());
        // The read is synchronous on the main thread; a missing key counts as not agreed, so a
        // fresh install skips init here.
        if (isPrivacyAgreed(this)) {
            init(this);
        }
    }

    /** Runs once the privacy agreement is given: at once on later starts, after the dialog on the first one. */
    @Override
    public void init(Application app) {
        // Keeps no record of having run; each call repeats every registration, report and schedule
        // below.
        ContentSdk.init(app, ContentParams.newBuilder().debug(BuildConfig.DEBUG).build());
        BackgroundFlushTracker.getInstance(app).registerLifecycleCallbacks();
        ReportScheduler.reportInstall(app);
        ReportScheduler.reportActive(app);
        StatPackageManager.getInstance(app);
        StepSettings.schedulePeriodicWork(app);
        StepManager.getInstance(app).startCounting();
        WidgetApi.prepare(app, null);
        WidgetApi.setEmptyWidgetClickTarget(app, MainActivity.class);
        StepWidgetManager.updateWidgets(app);
    }

    /** The launcher's start, after the agreement: how the app was launched. */
    @Override
    public void initialize(Application app, Activity activity) {
        // The launch source comes from the activity's starting intent; the startup event is
        // recorded after it.
        SensorsTracker.trackIntentLaunch(activity.getIntent());
        SensorsTracker.trackStartup();
    }

    public static boolean isPrivacyAgreed(Context context) {
        // Reads a private file separate from the default preferences that SpUtils uses, with false
        // when the key was never written.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context) {
        // Only ever writes true; apply() makes the value readable at once while the disk write
        // happens in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }
}
