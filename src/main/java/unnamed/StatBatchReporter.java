/*
 * Builds one JSON object from each batch of Stat records with StatJsonBuilder, passing the
 * boot-relative milliseconds fixed when this reporter was created, and forwards it to the
 * callback; null or empty batches and null build results stop without a callback.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 统计批量上报
 *
 */
final class StatBatchReporter {
    /**
     * 发送数据
     */
    private final JsonCallback callback;

    private final long startTime;

    StatBatchReporter(JsonCallback callback) {
        this.callback = callback;
        startTime = SystemClock.elapsedRealtime();
    }

    void report(List<Stat> stats) {
        if (stats == null || stats.isEmpty())
            return;

        JSONObject jsonObject = StatJsonBuilder.build(stats, startTime);
        if (jsonObject == null)
            return;

        callback.onData(jsonObject);

    }

}
