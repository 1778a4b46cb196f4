/*
 * Passes a result or a failure message to a ResponseCallback through ThreadUtils.runInUIThread, so
 * work started on background threads can report back; a null callback makes both methods no-ops.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 在主线程通知结果
 */
public class ResponseNotifier {

    public static <T> void notifySuccess(final ResponseCallback<T> callback, final T data) {
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onSuccess(data));
        }
    }

    public static <T> void notifyFail(final ResponseCallback<T> callback, final String msg) {
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onFail(msg));
        }
    }
}
