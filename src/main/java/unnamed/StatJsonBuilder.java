/*
 * Packs a batch of stats into one JSON object whose single field holds an array of triples.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 一批统计的上报体: 每条为 [事件名, 属性, 相对批次开始的毫秒数]
 */
final class StatJsonBuilder {

    private StatJsonBuilder() {
    }

    static JSONObject build(List<Stat> stats, long startTime) {
        try {
            JSONArray list = new JSONArray();
            for (Stat stat : stats) {
                // Example: a startTime of 1000 and an elapsedTime of 1250 give an offset of 250; a
                // stat earlier than startTime gets a negative offset.
                list.put(new JSONArray().put(stat.eventName).put(stat.properties).put(stat.elapsedTime - startTime));
            }
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decode(""), list);
            return data;
        } catch (JSONException e) {
            // Any JSON error drops the whole batch and returns null.
            return null;
        }
    }
}
