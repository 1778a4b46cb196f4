/*
 * Process-wide fan-out for EventListener2 callbacks: getInstance lazily creates one shared hub,
 * addListener and removeListener manage a copy-on-write set, and each callback forwards its
 * arguments unchanged to every registered listener. Each loop walks a snapshot of the set, so
 * listeners added or removed during a callback do not affect the dispatch already running.
 */
package com.bytedance.applog;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class ListenerHub implements EventListener2 {
    /**
     * Set semantics drop duplicate registrations; an exception thrown by one listener leaves the
     * loop and skips the listeners after it.
     */
    public final CopyOnWriteArraySet<EventListener2> listeners = new CopyOnWriteArraySet<>();
    public static volatile ListenerHub instance;

    public static ListenerHub getInstance() {
        // Double-checked locking: volatile publishes the fully built hub, and the second check
        // inside the lock keeps two racing threads from creating two hubs.
        if (instance == null) {
            synchronized (ListenerHub.class) {
                if (instance == null) {
                    instance = new ListenerHub();
                }
            }
        }

        return instance;
    }

    @Override
    public void onStatus(String appId, String status) {
        for (EventListener2 listener : this.listeners) {
            listener.onStatus(appId, status);
        }
    }

    @Override
    public void onEvent(boolean succ, JSONObject event) {
        for (EventListener2 listener : this.listeners) {
            listener.onEvent(succ, event);
        }
    }

    @Override
    public void onSendError(String appId, String uri, String message) {
        for (EventListener2 listener : this.listeners) {
            listener.onSendError(appId, uri, message);
        }
    }

    @Override
    public void onSendResult(boolean success, String appId, String request, String uri, String response, String resultType, String message) {
        for (EventListener2 listener : this.listeners) {
            listener.onSendResult(success, appId, request, uri, response, resultType, message);
        }
    }

    @Override
    public void onBatch(boolean succ, JSONObject event) {
        for (EventListener2 listener : this.listeners) {
            listener.onBatch(succ, event);
        }
    }

    public void addListener(EventListener2 listener) {
        // Null listeners are silently ignored, as they are in removeListener.
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(EventListener2 listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }
}
