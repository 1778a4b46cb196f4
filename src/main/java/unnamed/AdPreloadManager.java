/*
 * Process-wide singleton keeping one AdWorker per ad product id: each preload builds a worker,
 * marks it as a preload, stores it in place of any earlier one, destroys the worker it replaced
 * and starts the default load.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告预加载: 按广告位提前加载, 加载好的广告进入缓存供之后展示
 */
public class AdPreloadManager {

    private static final AdPreloadManager instance = new AdPreloadManager();
    private final Map<String, AdWorker> workers = new HashMap<>();

    public static AdPreloadManager getInstance() {
        return instance;
    }

    public void preload(Activity activity, SceneAdRequest request) {
        if (activity == null || request == null) {
            return;
        }
        AdWorker worker = new AdWorker(activity, request);
        worker.markPreloadRequest();
        // A later preload for the same id destroys this worker; since HashMap accepts null keys, a
        // null product id also shares one slot.
        AdWorker previous = workers.put(request.getAdProductId(), worker);
        if (previous != null && previous != worker) {
            previous.destroy();
        }
        worker.loadDefault();
    }
}
