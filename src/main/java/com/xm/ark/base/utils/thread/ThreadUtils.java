/*
 * Posts Runnables to the main thread or to background work. A main-thread Handler and a Handler on
 * one HandlerThread are created lazily and shared by all callers. runInGlobalWorkThread does not
 * use that work Handler; it hands work to CommonCachedExecutors, so only delayed work goes through
 * sWorkHandler. The two remove methods cancel only posts still pending on those handlers, and they
 * do nothing before the handlers exist.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.SceneStringResolver;

public class ThreadUtils {

    private static HandlerThread sWorkThread;
    private static Handler sWorkHandler;
    private static Handler sMainHandler;

    private synchronized static void initMainHandler() {
        if (sMainHandler == null) {

            sMainHandler = new Handler(Looper.getMainLooper());

        }
    }

    /**
     * Uses double-checked locking. The first call starts the HandlerThread and binds a Handler to
     * its Looper. Nothing here ever quits that thread.
     */
    private static void initWorkHandler() {
        if (sWorkHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sWorkHandler == null) {
                    sWorkThread = new HandlerThread(SceneStringResolver.resolve(""));

                    sWorkThread.start();

                    sWorkHandler = new Handler(sWorkThread.getLooper());
                }
            }
        }
    }
    public static void removeFromGlobalWorkThread(Runnable runnable){
        if (runnable == null) {
            return;
        }

        // Tasks given to runInGlobalWorkThread went to CommonCachedExecutors, so this removal
        // cannot cancel them.
        if (sWorkHandler != null) {
            sWorkHandler.removeCallbacks(runnable);
        }
    }
    public static void removeFromUiThread(Runnable runnable){
        if (runnable == null) {
            return;
        }
        if(sMainHandler!=null){
            sMainHandler.removeCallbacks(runnable);
        }
    }
    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        CommonCachedExecutors.runInThread(runnable);


    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }

        initWorkHandler();

        // The delay is in milliseconds. A pending task can be cancelled with
        // removeFromGlobalWorkThread.
        sWorkHandler.postDelayed(runnable, delay);
    }

    public static void runInUIThread(Runnable runnable, boolean canInterrupt) {
        if (runnable == null) {
            return;
        }
        if (sMainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // A caller already on the main thread with canInterrupt false runs the task right away. In
        // every other case it is posted, so with canInterrupt true even a main-thread caller waits
        // for the current message to finish. The one-argument overload passes true.
        if (Looper.myLooper() == Looper.getMainLooper() && !canInterrupt) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }

        initMainHandler();

        sMainHandler.postDelayed(runnable, delay);
    }

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }
}
