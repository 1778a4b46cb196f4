/*
 * Keeps bitmaps under the byte limit managed by LimitedMemoryCache and records each accepted
 * bitmap in a list, so that the oldest one added is the first handed back for eviction. The put,
 * remove and clear overrides update the list together with the parent, so both track the same
 * entries.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Size-limited bitmap cache that evicts bitmaps in the order they were added
 * and holds them through weak references.
 */
public class BitmapLruCache3 extends LimitedMemoryCache {

    /**
     * Bitmaps are kept in the order they were added, and index 0 is the oldest. The synchronized
     * wrapper makes each single add or remove on the list atomic.
     */
    private final List<Bitmap> recycleList = Collections
            .synchronizedList(new LinkedList<Bitmap>());

    public BitmapLruCache3(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        recycleList.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before super.remove is called, because after that call the key
        // no longer leads to it and it could not be taken out of the list.
        Bitmap b = super.get(key);
        if (null != b) {
            recycleList.remove(b);
        }
        return super.remove(key);
    }

    @Override
    protected int getSize(Bitmap b) {
        // The size is the row stride times the height. For example, a row of 400 bytes with a
        // height of 50 gives 20000 bytes.
        return b.getRowBytes() * b.getHeight();
    }

    @Override
    protected Bitmap removeNext() {
        return recycleList.remove(0);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            // The bitmap is queued only when super.put returns true, so a bitmap the parent
            // rejects never joins the eviction order.
            recycleList.add(value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap b) {
        // The parent holds its values through weak references, while recycleList keeps its own
        // strong reference until eviction or removal.
        return new WeakReference<>(b);
    }
}
