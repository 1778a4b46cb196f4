/*
 * Bitmap memory cache that evicts the entry read least often. put starts a count at 0, get adds
 * one per hit, and remove and clear drop counts. removeNext, the superclass's eviction hook,
 * returns the bitmap with the lowest count. getSize measures each value in bytes, and values are
 * held through weak references.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** 按命中次数淘汰：缓存满时移除使用次数最少的 Bitmap */
public class BitmapLruCache2 extends LimitedMemoryCache {

    /**
     * Keyed by the Bitmap object itself. It is synchronized because get, put and removeNext may
     * touch it from different threads.
     */
    private final Map<Bitmap, Integer> hitCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public BitmapLruCache2(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        hitCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        Bitmap result = super.get(key);

        if (result != null) {
            Integer previousHitCount = hitCounts.get(result);

            if (previousHitCount != null) {
                hitCounts.put(result, previousHitCount.intValue() + 1);
            }
        }

        return result;
    }

    @Override
    public Bitmap remove(String key) {
        final Map<Bitmap, Integer> hitCountMap = hitCounts;
        // Using super.get here means this lookup is not counted as a hit.
        Bitmap result = super.get(key);
        if (result != null) {
            hitCountMap.remove(result);
        }
        result = super.remove(key);
        return result;
    }

    @Override
    protected int getSize(Bitmap value) {
        // Bytes of pixel data. For example, a 100-pixel-wide ARGB_8888 bitmap has 400 row bytes,
        // so 50 rows give 20000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected Bitmap removeNext() {
        Bitmap leastHitBitmap = null;
        Integer leastHitCount = null;

        Set<Map.Entry<Bitmap, Integer>> entries = hitCounts.entrySet();
        // Iterating a view of a synchronized map needs the map's own lock. The strict < keeps the
        // first minimum seen, so ties follow HashMap order. An empty map yields null.
        synchronized (hitCounts) {
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (leastHitBitmap == null) {
                    leastHitBitmap = entry.getKey();
                    leastHitCount = entry.getValue();
                } else {
                    Integer hitCount = entry.getValue();
                    if (hitCount.intValue() < leastHitCount.intValue()) {
                        leastHitBitmap = entry.getKey();
                        leastHitCount = hitCount;
                    }
                }
            }
        }

        hitCounts.remove(leastHitBitmap);

        return leastHitBitmap;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = super.put(key, value);
        if (result) {
            // Counting starts only once the superclass has accepted the value.
            hitCounts.put(value, 0);
        }
        return result;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<Bitmap>(bitmap);
    }
}
