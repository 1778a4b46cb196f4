/*
 * Static helpers: checkRequest returns a nonzero reason only for an empty position id;
 * reportRequestStart records an uptime per session, position and source, and reportResult removes
 * it and logs the code, message and elapsed milliseconds.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告源请求的校验与结果记录
 */
public class AdRequestStats {

    private static final String TAG = SceneStringResolver.resolve("");
    /**
     * Entries are removed only by reportResult, so a start with no result stays in the map.
     */
    private static final Map<String, Long> REQUEST_START = new ConcurrentHashMap<>();

    private static String key(String sessionId, String positionId, String sourceType) {
        // Pipe-joined key, e.g. s1|p9|t2; a null part becomes the text null.
        return sessionId + "|" + positionId + "|" + sourceType;
    }

    /**
     * @return 0 可以请求; 否则为不请求的原因
     */
    public static int checkRequest(String positionId, String sourceType, String crowdId, boolean isBidding, boolean ecpmZero) {
        // Only the position id is checked; the other arguments do not change the result.
        if (TextUtils.isEmpty(positionId)) {
            return AdLoader.FAILED_NOT_CONFIGURED_SOURCE_ID;
        }
        return 0;
    }

    public static void reportRequestStart(String sessionId, String positionId, String sourceType) {
        REQUEST_START.put(key(sessionId, positionId, sourceType), SystemClock.uptimeMillis());
    }

    public static void reportResult(String sessionId, String positionId, String sourceType, int code, String message) {
        Long start = REQUEST_START.remove(key(sessionId, positionId, sourceType));
        // With no recorded start, e.g. a duplicate result, cost is 0; otherwise a start at 1200
        // and a result at 1500 give 300.
        long cost = start == null ? 0 : SystemClock.uptimeMillis() - start;
        LogUtils.logi(TAG, sourceType + " " + positionId + " " + code + " " + message + " " + cost);
    }
}
