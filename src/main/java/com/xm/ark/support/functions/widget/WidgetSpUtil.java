/*
 * Keeps the widget feature's persistent flags in one preferences file, reached through a lazily
 * created instance shared by the whole process. Day markers store Calendar.DAY_OF_YEAR and compare
 * it with today's value. The remaining methods read or write boolean flags, and most of the reads
 * default to false when a key is absent.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Calendar;

/**
 * desc   :sp util
 */
class WidgetSpUtil {

    private SharePrefenceUtils prefs;

    /**
     * Created on the first getInstance call and kept after that; context arguments on later calls
     * are ignored.
     */
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, SceneStringResolver.decode(""));
    }


    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }



    void markDialogShownToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(SceneStringResolver.decode(""), day);
    }

    /**
     * Only the day-of-year number is compared; for example, a mark saved on day 45 matches any
     * later date whose day of year is also 45.
     */
    boolean isDialogShownToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastDay = prefs.getInt(SceneStringResolver.decode(""));
        return day == lastDay;
    }

    void setDialogFlag(boolean value) {
        prefs.putBoolean(SceneStringResolver.decode(""), value);
    }

    /**
     * Always writes true; the guide dialog calls this when its checkbox is ticked at dismissal.
     */
    void markNoRemind() {
        prefs.putBoolean(SceneStringResolver.decode(""), true);
    }


    void markWidgetShownToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(SceneStringResolver.decode(""), day);
    }

    boolean isWidgetShownToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastDay = prefs.getInt(SceneStringResolver.decode(""));
        return day == lastDay;
    }

    void setWidgetFlag(boolean value) {
        prefs.putBoolean(SceneStringResolver.decode(""), value);
    }

    boolean isWidgetFlagSet() {
        return prefs.getBoolean(SceneStringResolver.decode(""), false);
    }

    void markWidgetEnabled() {
        prefs.putBoolean(SceneStringResolver.decode(""), true);
    }

    boolean isDialogFlagSet() {
        return prefs.getBoolean(SceneStringResolver.decode(""), false);
    }

    void clearWidgetFlag() {
        prefs.putBoolean(SceneStringResolver.decode(""), false);
    }

    boolean isOtherFlagSet() {
        return prefs.getBoolean(SceneStringResolver.decode(""), false);
    }

    /**
     * Unlike the other boolean reads, this one defaults to true when the key has never been
     * written.
     */
    boolean isGuideEnabled() {
        return prefs.getBoolean(SceneStringResolver.decode(""), true);
    }
}
