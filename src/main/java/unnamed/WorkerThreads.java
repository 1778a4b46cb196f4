/*
 * Static helpers for running tasks on the main thread or on one lazily started background
 * HandlerThread. Each handler is created on first use under the class lock. Because the worker is
 * a single thread, its tasks run one at a time in posting order. The remove methods cancel only
 * pending posts of the same Runnable instance.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecryptor;

public class WorkerThreads {

    private static Handler mainHandler;
    private static HandlerThread workerThread;
    private static Handler workerHandler;

    private static synchronized void ensureMainHandler() {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    private static synchronized void ensureWorkerHandler() {
        if (null == workerHandler) {
            // The thread is started before getLooper is called, so its Looper exists when the
            // handler is built.
            workerThread = new HandlerThread(StringDecryptor.decode(""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    public static void runOnMain(Runnable run) {
        runOnMain(run, true);
    }

    public static void runOnMain(Runnable run, boolean overwrite) {
        if (null == run) {
            return;
        }

        ensureMainHandler();
        // With overwrite true, the default, the task is always queued, even on the main thread.
        // Only false runs it inline when already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper() && !overwrite) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    public static void postToMainDelayed(Runnable run, long delay) {
        if (null == run) {
            return;
        }

        ensureMainHandler();
        // The delay is in milliseconds.
        mainHandler.postDelayed(run, delay);
    }

    public static void removeFromMain(Runnable run) {
        if (null == run) {
            return;
        }

        ensureMainHandler();
        mainHandler.removeCallbacks(run);
    }

    public static void runOnWorker(Runnable run) {
        runOnWorker(run, true);
    }

    /**
     * 走单线程任务。
     */
    public static void runOnWorker(Runnable run, boolean replace) {
        if (null == run) {
            return;
        }

        ensureWorkerHandler();
        // Same rule as runOnMain: replace false runs the task inline only when called from the
        // worker thread itself.
        if (Looper.myLooper() == workerThread.getLooper() && !replace) {
            run.run();
        } else {
            workerHandler.post(run);
        }
    }

    public static void postToWorkerDelayed(Runnable run, long delay) {
        if (null == run) {
            return;
        }

        ensureWorkerHandler();
        workerHandler.postDelayed(run, delay);
    }

    public static synchronized void removeFromWorker(Runnable run) {
        if (null == run) {
            return;
        }

        ensureWorkerHandler();
        workerHandler.removeCallbacks(run);
    }
}
