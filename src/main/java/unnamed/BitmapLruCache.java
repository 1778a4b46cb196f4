/*
 * Memory-limited bitmap cache that evicts in least-recently-used order. The superclass keeps the
 * size accounting and the stored values. A synchronized, access-ordered LinkedHashMap mirrors the
 * keys so removeNext can return the oldest entry. get, put, remove and clear each update both
 * structures.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 针对位图定制的 {@link LimitedMemoryCache}。
 * <br/>
 * 额外维护一个按访问顺序排列的映射，淘汰时移除最久未访问的位图；值以弱引用形式保存。
 */
public class BitmapLruCache extends LimitedMemoryCache {

    private final Map<String, Bitmap> map;
    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;

    /**
     * Constructs a Cache of {@code maxSize}.
     *
     * @param maxSize
     */
    public BitmapLruCache(final int maxSize) {
        super(maxSize);
        // The third argument, true, makes iteration follow access order, so the first entry is the
        // least recently read or written. synchronizedMap guards single calls, while removeNext
        // locks the map itself for its multi-step iteration.
        map = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));
    }

    @Override
    public void clear() {
        map.clear();
        super.clear();
    }

    /**
     * 从缓存中检索位图。注意如果该键的位图曾经存在，但由于缓存已满而被删除且没有其他形式的对可访问图像的引用，那么此方法将返回null。
     */
    @Override
    public Bitmap get(String key) {
        // The result is discarded; the lookup only moves the key to the end of the access order so
        // that it is evicted later.
        map.get(key);
        return super.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        this.map.remove(key);
        return super.remove(key);
    }

    @Override
    protected int getSize(Bitmap bitmap) {
        // Counts row stride times height; for example, a 100 by 50 ARGB_8888 bitmap has 400 bytes
        // per row and counts as 20,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected Bitmap removeNext() {
        synchronized (map) {
            Bitmap bitmap = null;
            // Takes the eldest entry's bitmap and drops it from the access map, or returns null
            // when the map is empty.
            Iterator<Map.Entry<String, Bitmap>> iterator = map.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                bitmap = entry.getValue();
                iterator.remove();
            }
            return bitmap;

        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // The key enters the access map only after the superclass accepts the value, so rejected
        // bitmaps never become eviction candidates.
        if (super.put(key, value)) {
            map.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap source) {
        return new WeakReference<Bitmap>(source);
    }
}
