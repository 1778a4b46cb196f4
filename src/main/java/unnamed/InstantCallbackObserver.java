/*
 * A one-shot content observer. When the watched Uri changes, it passes the stored params and a
 * response from ResponseHelper to the callback, then unregisters itself. Every instance delivers
 * change events on one shared background HandlerThread, which is created lazily under a static
 * lock and recreated if it has died.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public final class InstantCallbackObserver extends ContentObserver {

    private Context context;
    private Map<String, Object> params;
    private Callback callback;
    private Uri uri;

    private final static Object lock = new Object();
    private static HandlerThread handlerThread;
    private static Handler handler;

    public InstantCallbackObserver(Context context, Map<String, Object> params, Callback callback, Uri uri) {
        super(obtainHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = uri;
    }

    /**
     * Returns the shared handler. If the new thread's looper is null, it falls back to a Handler
     * bound to the calling thread's looper.
     */
    private static Handler obtainHandler() {
        synchronized (lock) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread("instant_callback");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    handler = new Handler(looper);
                } else {
                    handler = new Handler();
                }
            }
            return handler;
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Forwards with the stored Uri so that the same match check runs. With no stored Uri, the
        // observer just unregisters and never calls back.
        if (uri != null) {
            onChange(selfChange, uri);
            return;
        }

        if (context != null) {
            context.getContentResolver().unregisterContentObserver(this);
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // A change to any other Uri is ignored and leaves the observer registered.
        if (this.uri != null && this.uri.equals(uri) && context != null) {
            if (callback != null) {
                callback.onResponse(params, ResponseHelper.buildResponse(context, uri));
            }
            context.getContentResolver().unregisterContentObserver(this);
        }
    }
}
