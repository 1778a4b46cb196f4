/*
 * Drains the stored event list, hands each record to the shared background sink, then flushes it
 * once. As a sink itself, it passes tracked events to the inherited collectEvent of the network
 * controller, whose endpoint is built from a decoded path.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件经 SDK 统计接口批量上报; upload 把 {@link EventRecordTask} 记下的事件交给后台上报
 */
final class EventUploader extends NetRequestController implements FlushableSink {

    EventUploader(Context context) {
        super(context);
    }

    @Override
    protected String getApiPath() {
        return getUrl(StringDecryptor.decode(""));
    }

    @Override
    public void track(String event, JSONObject properties) {
        collectEvent(event, properties);
    }

    static void upload(Context context) {
        SharedPreferences state = PreferencesHelper.getPreferences(context, "state");
        String events = state.getString("events", "");
        // The key is removed before the empty check and before anything is sent. Each stored list
        // is therefore handed over once, even if tracking fails later.
        state.edit().remove("events").commit();
        if (TextUtils.isEmpty(events)) {
            return;
        }
        FlushableSink sink = BackgroundFlushTracker.getInstance(context);
        for (String record : events.split(";")) {
            String[] fields = record.split(",");
            // Field 0 is read as the event name and field 1 as the property value; field 2 is not
            // sent. Records with fewer than three fields are skipped.
            if (fields.length < 3) {
                continue;
            }
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecryptor.decode(""), fields[1]);
            } catch (JSONException ignored) {
            }
            sink.track(fields[0], properties);
        }
        // A single flush after every record is tracked sends them together as a batch.
        sink.flush();
    }
}
