/*
 * Runnable that sends one install, active or periodic report (type 0, 1 or 2), gated by the last
 * send time stored per type in stats_state. It checks the global switch and compares the gap with
 * the stored time. It then commits the new time before tracking, installs BackgroundFlushTracker
 * as StatsHelper's sink, and tracks one event carrying the type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装 (0, 只报一次)、活跃 (1) 与定时 (2) 上报; 同类上报间隔不足最小间隔 (定时上报: 最短周期) 时不报
 */
final class ReportTask implements Runnable {

    private final Context context;
    private final int type;
    private final long time;

    ReportTask(Context context, int type, long time) {
        this.context = context.getApplicationContext();
        this.type = type;
        this.time = time;
    }

    @Override
    public void run() {
        if (!StatsHelper.isEnabled()) {
            return;
        }
        SharedPreferences state = PreferencesHelper.getPreferences(context, "state");
        String key = "last_report_" + type;
        long last = state.getLong(key, 0L);
        // the periodic task is scheduled once and runs again with the time it was made at
        long at = type == 2 ? System.currentTimeMillis() : time;
        long minGap = type == 2 ? StatsHelper.getMinimumSeconds() * 1000L : StatsHelper.getMinIntervalMillis();
        // Example: for type 1 with a 30000 ms minimum, last at 100000 and time at 120000, the gap
        // of 20000 is below 30000, so the run is skipped. Type 0 is skipped whenever any earlier
        // time is stored.
        if (last > 0 && (type == 0 || at - last < minGap)) {
            return;
        }
        // commit is synchronous, so the new time is stored before the event is tracked, and a run
        // that follows sees it.
        state.edit().putLong(key, at).commit();
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), type);
        } catch (JSONException ignored) {
        }
        FlushableSink sink = BackgroundFlushTracker.getInstance(context);
        StatsHelper.setSink(sink);
        sink.track(StringDecryptor.decode(""), properties);
    }
}
