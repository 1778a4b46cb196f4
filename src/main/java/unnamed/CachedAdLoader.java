/*
 * Wraps an ad loader with the monotonic time at which it was cached, and writes that time into the
 * loader too. Instances sort by the loader's priority and weight, and each can be checked for
 * expiry against the loader's own expiry span.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecryptor;

public class CachedAdLoader implements Comparable<CachedAdLoader> {

    public final AdLoader loader;
    private final long cacheTime;

    private CachedAdLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        loader.setCacheTime(cacheTime);
    }

    public static CachedAdLoader create(AdLoader loader) {
        long now = SystemClock.elapsedRealtime();
        return new CachedAdLoader(loader, now);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + loader.getPriorityS() + StringDecryptor.decode("") + loader.getWeightL() + StringDecryptor.decode("") + loader.getPositionId() + StringDecryptor.decode("") + loader.getSource().getSourceType() + StringDecryptor.decode("") + loader.getEcpm() + "}";
    }

    /**
     * 排序 从小到大
     */
    @Override
    public int compareTo(CachedAdLoader t1) {
        final AdLoader a1 = this.loader;
        final AdLoader a2 = t1.loader;
        // The same loader compares equal before any of its getters is read.
        if (a1 == a2) {
            return 0;
        }
        if (a1.getPriorityS() < a2.getPriorityS()) {
            return -1;
        } else if (a1.getPriorityS() > a2.getPriorityS()) {
            return 1;
        }
        if (a1.getWeightL() < a2.getWeightL()) {
            return -1;
        } else if (a1.getWeightL() > a2.getWeightL()) {
            return 1;
        }
        // When both keys tie, hash codes decide, so two distinct loaders whose hashes collide
        // still compare as equal.
        return Integer.compare(a1.hashCode(), a2.hashCode());
    }

    public boolean isExpired() {
        long now = SystemClock.elapsedRealtime();
        // Example: cached at 10000 ms with an expiry of 3000 ms, it counts as expired from 13000
        // ms on.
        return (now - cacheTime) >= loader.getCacheExpireTime();
    }
}
