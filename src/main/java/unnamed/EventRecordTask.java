/*
 * Runnable that appends one event record to the "events" string in the "state" preferences and may
 * then upload or clear those events. Records are separated by ";", and each one has three ","
 * fields: id, params and a yyyyMMddHHmmssSSS timestamp.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventRecordTask
        implements Runnable {
    private String eventId;
    private Context context;
    private String eventParam;
    private long timestamp;

    public EventRecordTask(Context c, String eventId, String params, long timestamp) {
        context = c;
        // Commas become "^" so each record keeps exactly three comma fields. eventId and params
        // must not be null.
        this.eventId = eventId.replace(",", "^");
        eventParam = params.replace(",", "^");
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        try {
            SharedPreferences data = PreferencesHelper.getPreferences(context, "state");
            if (data == null) {
                EventSettings.syncState();
                return;
            }
            String ref2;
            String ref1 = data.getString("events", "");
            // 已有记录时用 ";" 分隔
            if (!"".equals(ref1)) {
                ref2 = String.valueOf(ref1) + ";";
            } else {
                ref2 = ref1;
            }
            StringBuilder builder = new StringBuilder(ref2);
            String ref3 = builder.append(this.eventId).append(",").append(this.eventParam).append(",").append(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(timestamp))).toString();
            // Counts records after the append. For example, "e1,p1,T1;e2,p2,T2" splits into 2 and
            // is saved only if the maximum is at least 2. Over the limit, the new record is
            // dropped, but the report check below still runs.
            if (ref3.split(";").length <= EventSettings.getMaxEventCount()) {
                SharedPreferences.Editor editor = data.edit();
                editor.remove("events");
                editor.putString("events", ref3);
                editor.commit();
                EventSettings.syncState();
            }
            // When reportable, events are uploaded if upload is enabled; otherwise the stored
            // events are removed.
            if (EventSettings.isReportable(context)) {
                if (EventSettings.isUploadEnabled()) {
                    EventSettings.syncState();
                    EventUploader.upload(context);
                    return;
                }
                data.edit().remove("events").commit();
            }
            return;

        } catch (Exception e) {
            e.getMessage();
            EventSettings.syncState();
            e.printStackTrace();
        }
    }
}
