/*
 * Keeps the rules for custom events stored in the "state" preferences: a fixed cap of 100 offered
 * to callers, an upload switch read from StatsHelper, a throttle that lets one upload through per
 * interval, and a pruning pass that drops records older than the time-to-live. isReportable and
 * syncState share the "state" file. Its "events" value is a ';'-joined list of ','-separated
 * records whose third field is read as a timestamp.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 自定义事件的保存与上报规则: 最多保存的条数, 过期 (超过保存时长) 的记录丢弃, 距上次上报满上报间隔才上报
 */
final class EventSettings {

    private static final int MAX_EVENT_COUNT = 100;

    private EventSettings() {
    }

    static int getMaxEventCount() {
        return MAX_EVENT_COUNT;
    }

    static boolean isUploadEnabled() {
        return StatsHelper.isEnabled();
    }

    static boolean isReportable(Context context) {
        SharedPreferences state = PreferencesHelper.getPreferences(context, "state");
        long now = System.currentTimeMillis();
        // The interval is in seconds and is scaled to ms. For example, a 60 s interval with the
        // last upload 30 000 ms ago gives 30 000 < 60 000, so the upload is refused. With no
        // stored time the default 0 makes the gap the whole epoch time, so the first call passes.
        if (now - state.getLong("last_upload", 0L) < StatsHelper.getIntervalSeconds() * 1000L) {
            return false;
        }
        // The new time is written synchronously with commit before returning true, so a caller
        // right after this one is throttled.
        state.edit().putLong("last_upload", now).commit();
        return true;
    }

    /**
     * 丢弃保存时长之外的记录
     */
    static synchronized void syncState() {
        SharedPreferences state = PreferencesHelper.getPreferences(PreferencesHelper.appContext, "state");
        if (state == null) {
            return;
        }
        String events = state.getString("events", "");
        if (events.isEmpty()) {
            return;
        }
        // Cut-off in ms. With a 3600 s TTL, any record stamped more than an hour before now falls
        // below it and is dropped.
        long oldest = System.currentTimeMillis() - StatsHelper.getTtlSeconds() * 1000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        StringBuilder kept = new StringBuilder();
        for (String record : events.split(";")) {
            String[] fields = record.split(",");
            try {
                // Records with fewer than three fields or an unparseable stamp are discarded
                // together with expired ones.
                if (fields.length < 3 || format.parse(fields[2]).getTime() < oldest) {
                    continue;
                }
            } catch (ParseException e) {
                continue;
            }
            // The separator goes only between kept records, so the result has no leading ';'.
            if (kept.length() > 0) {
                kept.append(';');
            }
            kept.append(record);
        }
        // The list is rewritten even if nothing was dropped. A list that is entirely expired
        // becomes an empty string.
        state.edit().putString("events", kept.toString()).commit();
    }
}
