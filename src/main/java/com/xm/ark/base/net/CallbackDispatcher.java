/*
 * Posts ICallback success and failure results to the UI thread through ThreadUtils, and does
 * nothing when the callback is null.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 在主线程回调结果
 */
public class CallbackDispatcher {

    public static <T> void dispatchSuccess(final ICallback<T> callback, final T data) {
        if (callback != null) {
            // The data is captured now and delivered later, so the callback may run after the
            // caller has returned.
            ThreadUtils.runInUIThread(() -> callback.onSuccess(data));
        }
    }

    public static <T> void dispatchFail(final ICallback<T> callback, final String msg) {
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onFail(msg));
        }
    }
}
