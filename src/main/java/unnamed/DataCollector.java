/*
 * Keeps events in pending until a response confirms them. flush copies pending into sending and
 * into a separate batch under the lock, then reports outside the lock so collectEvent is not
 * blocked during the upload.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集事件; flush 把待发的一批交给批量上报, 服务端确认后才移除 (失败的留待下次)
 */
final class DataCollector {

    private final StatBatchReporter batchReporter;
    private final List<Stat> pending = new ArrayList<>();
    private final List<Stat> sending = new ArrayList<>();

    DataCollector(NetRequestController controller) {
        batchReporter = new StatBatchReporter(controller);
    }

    synchronized void collectEvent(String eventName, JSONObject data) {
        pending.add(new Stat(eventName, data, SystemClock.elapsedRealtime()));
    }

    void flush() {
        List<Stat> batch;
        synchronized (this) {
            sending.addAll(pending);
            batch = new ArrayList<>(pending);
        }
        batchReporter.report(batch);
    }

    synchronized void handleResponse(JSONObject response) {
        // Removes only what was sent, matched by equality, so events collected during the request
        // stay. A second flush before any response adds the same Stats to sending again.
        pending.removeAll(sending);
        sending.clear();
    }
}
