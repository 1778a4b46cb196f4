/*
 * Buffers events by name with their JSON properties until flush sends what was collected.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 收集事件, flush 时一次上报
 */
public interface FlushableSink {

    void track(String event, JSONObject properties);

    void flush();
}
