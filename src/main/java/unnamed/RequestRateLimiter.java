/*
 * A sliding-window limit on ad requests, driven by StatReporter callbacks. logEvent marks a
 * featureId/mediaId key as in flight when the event name matches. logError with a matching step
 * removes that key and stamps the current time into timestamps. checkLimit drops stamps older than
 * the window, adds the in-flight keys, and returns 6 once the total reaches maxCount, otherwise 0.
 * Nothing is tracked and every check passes until configure receives two positive values.
 */
package unnamed;

import android.os.SystemClock;

import com.obraren.step_obraren.StringDecryptor;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestRateLimiter implements StatReporter {

    private int timeWindowSeconds = 0;
    private int maxCount = 0;

    //正在请求中的请求的key集
    private Set pendingKeys = new HashSet();

    //请求成功的请求请求时间点，链表从头至尾，时间是递增的
    private LinkedList<Long> timestamps = new LinkedList<>();

    //是否开启
    private boolean enabled = false;

    //请求前判断maxCount。  超限返回6


    private String buildKey(String featureId, String mediaId) {
        return featureId + StringDecryptor.decode("") + mediaId;
    }


    @Override
    public void logError(String featureId, String mediaId, String adStep, int errorCode, String error) {
        if (!enabled) {
            return;
        }
        if (!StringDecryptor.decode("").equals(adStep)) {
            return;
        }
        //判断集合中是否有
        boolean remove = pendingKeys.remove(buildKey(featureId, mediaId));
        // Only a key that was in flight adds a stamp, so a repeated call for the same key counts
        // once.
        if (remove) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void logEvent(String featureId, String mediaId, String eventName) {
        if (!enabled) {
            return;
        }
        if (!StringDecryptor.decode("").equals(eventName)) {
            return;
        }
        pendingKeys.add(buildKey(featureId, mediaId));
    }


    private void evictExpired() {
        Long first = timestamps.peekFirst();
        while (first != null
                && SystemClock.elapsedRealtime() - first >= timeWindowSeconds * 1000) {
            timestamps.poll();
            first = timestamps.peekFirst();
        }
    }

    @Override
    public int checkLimit(String featureId, String adStep, String errorInfo, boolean fromCache, boolean showWhenHasCache) {
        if (!enabled) {
            return 0;
        }
        if (!StringDecryptor.decode("").equals(adStep)) {
            return 0;
        }
        // Requests served from cache are never limited.
        if (fromCache) {
            return 0;
        }
        evictExpired();

        // Example: with maxCount 5, 3 stamps in the window plus 2 in-flight keys gives 5, which is
        // at least 5, so the method returns 6.
        int totalCount = timestamps.size() + pendingKeys.size();
        StringBuffer logBuf = new StringBuffer(StringDecryptor.decode(""));
        if (totalCount >= maxCount) {
            logBuf.append(StringDecryptor.decode(""));
            AppLogger.getInstance().log(StringDecryptor.decode(""), logBuf.toString());
            return 6;
        }
        AppLogger.getInstance().log(StringDecryptor.decode(""), logBuf.toString());
        return 0;
    }

    public void configure(int timeWindow, int maxCount) {
        this.timeWindowSeconds = timeWindow;
        this.maxCount = maxCount;
        // If either value is zero or negative, the limiter turns off, but both values are still
        // stored.
        this.enabled = timeWindow > 0 && maxCount > 0;
        AppLogger.getInstance().log(StringDecryptor.decode(""), StringDecryptor.decode("") + timeWindow
                + StringDecryptor.decode("") + maxCount + StringDecryptor.decode("") + StringDecryptor.decode(enabled ? "" : "") + StringDecryptor.decode(""));
    }
}
