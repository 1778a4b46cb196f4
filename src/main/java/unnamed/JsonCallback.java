/*
 * Receives statistics payloads, either as raw data or as a named event with its data.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 接收要发送的统计数据
 */
interface JsonCallback {

    void onData(JSONObject data);

    void collectEvent(String eventName, JSONObject data);
}
