package com.xm.ark.support.functions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Volley answers on its own threads and delivers on the main looper: run the looper while waiting. */
public final class MainLooper {

    private MainLooper() {
    }

    public static boolean await(CountDownLatch done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
