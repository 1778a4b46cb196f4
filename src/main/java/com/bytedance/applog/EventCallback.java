/*
 * Callbacks reporting, by event id and name, whether an event was saved, failed or deleted.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface EventCallback {
    void onEventSaved(long id, String eventName, JSONObject event);

    void onEventFailed(long id, String eventName, JSONObject event);

    void onEventDeleted(long id, String eventName);
}
