// Stand-in for the private step-counter library com.youbale.stepcounter: counts steps with the platform step-counter
// sensor (TYPE_STEP_COUNTER), keeps today's steps per day, resets them at midnight and tells the listeners.
package com.youbale.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.youbale.stepcounter.bean.StepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StepCounterHelper {

    public interface OnStepCounterListener {

        void onInit(boolean isSupportStep);

        void onStepChange(StepEvent stepEvent);
    }

    private static final List<OnStepCounterListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static SensorEventListener sensorListener;
    private static Runnable midnightReset;

    public static void startStepCount(Context context, OnStepCounterListener listener) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (listener != null) {
            for (OnStepCounterListener old : listeners) {
                if (old.getClass() == listener.getClass()) {
                    listeners.remove(old);
                }
            }
            listeners.add(listener);
        }
        boolean supported = registerSensor();
        scheduleMidnightReset();
        if (listener != null) {
            listener.onInit(supported);
            listener.onStepChange(new StepEvent(new StepUtils(appContext).getTotalStepNum(), System.currentTimeMillis()));
        }
    }

    public static boolean isMidnight() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0;
    }

    public static void saveStepNum(int stepNum, Context context) {
        new StepUtils(context).saveTodaySteps(stepNum, System.currentTimeMillis());
    }

    private static boolean registerSensor() {
        if (sensorListener != null) {
            return true;
        }
        SensorManager sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            return false;
        }
        SensorEventListener eventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long now = System.currentTimeMillis();
                int today = new StepUtils(appContext).onSensorSteps((int) event.values[0], now);
                notifyListeners(today, now);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        if (!sensorManager.registerListener(eventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            return false;
        }
        sensorListener = eventListener;
        return true;
    }

    private static void scheduleMidnightReset() {
        if (midnightReset != null) {
            mainHandler.removeCallbacks(midnightReset);
        }
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_YEAR, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        midnightReset = () -> {
            long now = System.currentTimeMillis();
            notifyListeners(new StepUtils(appContext).getTotalStepNum(), now);
            scheduleMidnightReset();
        };
        mainHandler.postDelayed(midnightReset, next.getTimeInMillis() - System.currentTimeMillis());
    }

    private static void notifyListeners(int todayStepNum, long time) {
        for (OnStepCounterListener listener : listeners) {
            listener.onStepChange(new StepEvent(todayStepNum, time));
        }
    }
}
