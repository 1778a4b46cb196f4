/*
 * Reads and writes four boolean flags in SpUtils preferences and schedules the periodic StepWorker
 * job. Every getter except consumeFirstRun defaults to false, and each setter saves right after
 * writing.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.quavafen.stepaward.business.utils.SpUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.concurrent.TimeUnit;

public class StepSettings {
    private static final String firstRunKey = StringDecryptor.decode("");
    private static final String serviceEnabledKey = StringDecryptor.decode("");
    private static final String autoStartKey = StringDecryptor.decode("");
    private static final String syncPendingKey = StringDecryptor.decode("");

    public static boolean isServiceEnabled(Context context) {
        return SpUtils.getInstance(context).getBoolean(serviceEnabledKey, false);
    }

    public static boolean isSyncPending(Context context) {
        return SpUtils.getInstance(context).getBoolean(syncPendingKey, false);
    }

    /**
     * Writes the auto-start flag, which resumeCounting reads and then clears after triggering a
     * fetch.
     */
    public static void setAutoStart(Context context, boolean serviceEnabled) {
        SpUtils sh = SpUtils.getInstance(context);
        sh.putBoolean(autoStartKey, serviceEnabled);
        sh.save();
    }

    public static boolean isAutoStart(Context context) {
        return SpUtils.getInstance(context).getBoolean(autoStartKey, false);
    }


    /**
     * WorkManager enforces a 15 minute minimum for periodic work. REPLACE under the unique name
     * means rescheduling cancels any job already queued under that name instead of adding a second
     * one. The 5 second delay lets the first run start almost at once.
     */
    public static void schedulePeriodicWork(Context context) {
        //创建15分钟间隔任务
        final PeriodicWorkRequest workRequest = new PeriodicWorkRequest
                .Builder(StepWorker.class, 15, TimeUnit.MINUTES)
                .setInitialDelay(5, TimeUnit.SECONDS)
                .build();
        final WorkManager manager = WorkManager.getInstance(context);
        manager.enqueueUniquePeriodicWork(StringDecryptor.decode(""), ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    public static void setServiceEnabled(Context context, boolean serviceEnabled) {
        SpUtils sh = SpUtils.getInstance(context);
        sh.putBoolean(serviceEnabledKey, serviceEnabled);
        sh.save();
    }

    public static void setSyncPending(Context context, boolean enabled) {
        SpUtils sh = SpUtils.getInstance(context);
        sh.putBoolean(syncPendingKey, enabled);
        sh.save();
    }

    /**
     * The flag defaults to true, so the first call returns true and stores false. Every later call
     * returns false without writing.
     */
    public static boolean consumeFirstRun(Context context) {
        SpUtils sh = SpUtils.getInstance(context);
        boolean ret = sh.getBoolean(firstRunKey, true);
        if (ret) {
            sh.putBoolean(firstRunKey, false);
            sh.save();
        }
        return ret;
    }
}
