// Stand-in for the private step-counter library com.youbale.stepcounter: today's steps kept per day in SharedPreferences.
package com.youbale.stepcounter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StepUtils {

    private static final String PREFS = "step_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_TODAY_STEPS = "today_steps";
    private static final String KEY_SENSOR_BASE = "sensor_base";
    private static final String KEY_LAST_SENSOR = "last_sensor";

    private final SharedPreferences prefs;

    public StepUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String dayOf(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    public int getTotalStepNum() {
        return isTheSameDay(System.currentTimeMillis()) ? prefs.getInt(KEY_TODAY_STEPS, 0) : 0;
    }

    public boolean isTheSameDay(long time) {
        return dayOf(time).equals(prefs.getString(KEY_DAY, ""));
    }

    public int onSensorSteps(int sensorSteps, long time) {
        int base = prefs.getInt(KEY_SENSOR_BASE, 0);
        int today = getTotalStepNum();
        if (!isTheSameDay(time)) {
            base = sensorSteps;
            today = 0;
        } else if (!prefs.contains(KEY_SENSOR_BASE) || sensorSteps < prefs.getInt(KEY_LAST_SENSOR, 0)) {
            base = sensorSteps - today;
        }
        today = Math.max(0, sensorSteps - base);
        prefs.edit()
                .putString(KEY_DAY, dayOf(time))
                .putInt(KEY_SENSOR_BASE, base)
                .putInt(KEY_LAST_SENSOR, sensorSteps)
                .putInt(KEY_TODAY_STEPS, today)
                .apply();
        return today;
    }

    public void saveTodaySteps(int steps, long time) {
        SharedPreferences.Editor editor = prefs.edit()
                .putString(KEY_DAY, dayOf(time))
                .putInt(KEY_TODAY_STEPS, steps);
        if (prefs.contains(KEY_LAST_SENSOR)) {
            editor.putInt(KEY_SENSOR_BASE, prefs.getInt(KEY_LAST_SENSOR, 0) - steps);
        } else {
            editor.remove(KEY_SENSOR_BASE);
        }
        editor.apply();
    }
}
