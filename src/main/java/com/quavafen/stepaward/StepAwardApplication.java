package com.quavafen.stepaward;

import android.app.Application;
import android.content.Context;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;

import unnamed.ApplicationInitializer;

/**
 * The app's start: the ad SDK is set up at once (the privacy dialog reads it); what collects data waits for the user's
 * agreement, which {@link #init(Application)} follows.
 */
public class StepAwardApplication extends Application implements ApplicationInitializer {

    private static final String PREFS = "step_award_app";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    @Override
    public void onCreate() {
        super.onCreate();
        CommonApp.getInstance().setApplication(this);
        AdCoreConfig.init(this, SceneAdParams.builder()
                .appName(getString(R.string.app_name))
                .debug(BuildConfig.DEBUG)
                .build());
        if (isPrivacyAgreed(this)) {
            init(this);
        }
    }

    /** Runs once the privacy agreement is given: at once on later starts, after the dialog on the first one. */
    @Override
    public void init(Application app) {
    }

    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }
}
