/*
 * Keeps bitmaps in memory under string keys, each wrapped in a Reference that a subclass builds in
 * createReference, so the garbage collector may reclaim a bitmap while its key stays in the map.
 * Every map access goes through a synchronized map, and a lookup whose reference was cleared
 * returns null, just as a missing key does.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BitmapReferenceCache implements MemoryCache {
    /**
     * Each single call on the wrapper takes its lock, but iterating one of its views needs an
     * explicit lock on the map, as keys() does.
     */
    private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void clear() {
        this.cache.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = this.cache.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public Collection<String> keys() {
        Collection collection;
        synchronized (this.cache) {
            // The key set is copied while the map's lock is held, so callers get a snapshot that
            // later puts or removes can neither change nor disturb during iteration.
            collection = new HashSet(this.cache.keySet());
        }
        return collection;
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> bmpRef = this.cache.remove(key);
        return bmpRef == null ? null : bmpRef.get();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Always reports success, and any earlier entry under the same key is replaced.
        this.cache.put(key, createReference(value));
        return true;
    }

    protected abstract Reference<Bitmap> createReference(Bitmap bitmap);
}
