/*
 * Builds PendingIntents that open either a named activity or the app's launch activity, with the
 * request code chosen from the widget type. Both builders call PendingIntent.getActivity between
 * two analytics hooks that receive the same request code, intent and flags.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.SceneStringResolver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   :生成PendingIntent工具
 */
class WidgetPendingIntentUtil {
    /**
     * Source-only annotation whose constants name the two widget types passed in as the type
     * argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = SceneStringResolver.decode("");
        String type1X1 = SceneStringResolver.decode("");
    }

    /**
     * One type string maps to request code 2, and every other value, null included, maps to 3.
     * Because equals is called on the constant, a null type does not throw. Distinct codes keep
     * the two widget types from sharing one PendingIntent.
     */
    private static int getRequestCode(String type) {
        return SceneStringResolver.decode("").equals(type) ? 2 : 3;
    }

    static PendingIntent createActivityPendingIntent(Context context, String type, String clzName) {
        Intent intent = new Intent();
        // Targets clzName inside the calling package; NEW_TASK allows the activity to start
        // without an existing activity task.
        intent.setComponent(new ComponentName(context, clzName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // With FLAG_UPDATE_CURRENT, a later call with the same request code and an equal intent
        // reuses the existing PendingIntent and replaces its extras.
        PendingIntent pendingIntentGetActivity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntentGetActivity, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntentGetActivity;
    }

    static PendingIntent createLaunchPendingIntent(Context context, String type) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Starts from this package's launcher intent, then adds NEW_TASK and an extra category
        // before wrapping it the same way.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(SceneStringResolver.decode(""));


        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentGetActivity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntentGetActivity, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntentGetActivity;
    }
}
