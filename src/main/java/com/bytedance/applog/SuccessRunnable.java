/*
 * Wraps a ResponseHandler so its listener's onSuccess call can be passed on as a Runnable.
 */
package com.bytedance.applog;

public class SuccessRunnable implements Runnable {

    public final ResponseHandler callback;

    public SuccessRunnable(ResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.onSuccess();
    }
}
