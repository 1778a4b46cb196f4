package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * ArrayMap是一个通用键 / 值映射的Map接口的实现。
 * <p>The hashes of the keys are kept in a sorted array and the keys and values
 * in one interleaved array, so lookups require a binary search,
 * and adds and removes require inserting and deleting entries in the array.</p>
 */
public final class ArrayMap<K, V> implements Map<K, V> {
    /**
     * Shared empty, immutable ArrayMap instance.
     */
    public static final ArrayMap EMPTY = new ArrayMap<>((byte) 0);
    // Hash array that marks the immutable instance
    static final int[] EMPTY_INT_ARRAY = new int[0];
    // Caches of up to 10 array pairs each for the sizes 4 and 8 to allow re-use
    static Object[] pool4Head;
    static int pool4Count;
    static Object[] pool8Head;
    static int pool8Count;
    /**
     * The keys are at {@code index * 2}, the values at {@code ((index * 2) + 1)}.
     */
    Object[] keyValueArray;
    // The hash values of the keys, sorted in ascending order: hashes.length >= size.
    int[] hashes;
    /**
     * The number of key/value pairs.
     */
    int size;
    MapCollections<K, V> mapCollections;

    /**
     * Create a new empty ArrayMap. The default capacity of an array map is 0, and
     * will grow once items are added to it.
     */
    public ArrayMap() {
        this.hashes = ContainerUtils.EMPTY_INTS;
        this.keyValueArray = ContainerUtils.EMPTY_OBJECTS;
        this.size = 0;
    }

    /**
     * Retrieve the key at the given index.
     */
    private K keyAt(int index) {
        return (K) keyValueArray[(index << 1)];
    }

    /**
     * Retrieve the value at the given index.
     */
    private V valueAt(int index) {
        return (V) keyValueArray[(index << 1) + 1];
    }

    /**
     * Return true if size() is 0.
     *
     * @return true if size() is 0.
     */
    @Override
    public final boolean isEmpty() {
        return size <= 0;
    }

    /**
     * Returns the index of a key in the set.
     * 在哈希数组中，由相同哈希中搜索key
     * 未找到返回：系列号= (-(索引+ 1)
     */
    int indexOf(Object key, int hash) {
        final int size = this.size;
        if (size == 0) {
            return ~0;
        }
        int index = ContainerUtils.binarySearch(hashes, size, hash);
        if (index < 0) {
            return index;
        }
        // 检查第一次相同的哈希值
        if (key.equals(keyValueArray[index << 1])) {
            return index;
        }
        // 在范围内搜索具有相同hash的key
        // 向后查找
        int end = index + 1;
        while (end < size && hashes[end] == hash) {
            if (key.equals(keyValueArray[end << 1])) {
                return end;
            }
            end++;
        }
        // 向前查找
        int i = index - 1;
        while (i >= 0 && hashes[i] == hash) {
            if (key.equals(keyValueArray[i << 1])) {
                return i;
            }
            i--;
        }
        return ~end;
    }

    /**
     * Returns the index of a null key in the set.
     */
    int indexOfNull() {
        final int size = this.size;
        if (size == 0) {
            return ~0;
        }
        int index = ContainerUtils.binarySearch(hashes, size, 0);
        if (index < 0) {
            return index;
        }
        if (null == keyValueArray[index << 1]) {
            return index;
        }
        // Search for a matching key after the index.
        int end;
        for (end = index + 1; end < size && hashes[end] == 0; end++) {
            if (null == keyValueArray[end << 1]) {
                return end;
            }
        }
        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (null == keyValueArray[i << 1]) {
                return i;
            }
        }
        return ~end;
    }

    private void allocArrays(final int size) {
        if (hashes == EMPTY_INT_ARRAY) {
            throw new UnsupportedOperationException("ArrayMap is immutable");
        }
        if (size == 8) {
            synchronized (ArrayMap.class) {
                if (pool8Head != null) {
                    final Object[] array = pool8Head;
                    keyValueArray = array;
                    pool8Head = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = null;
                    array[1] = null;
                    pool8Count--;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArrayMap.class) {
                if (pool4Head != null) {
                    final Object[] array = pool4Head;
                    keyValueArray = array;
                    pool4Head = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = null;
                    array[1] = null;
                    pool4Count--;
                    return;
                }
            }
        }
        hashes = new int[size];
        keyValueArray = new Object[size << 1];
    }

    // The old key/value array becomes a pool node: [0] next node, [1] hash array.
    private static void recycleArrays(int[] oldHashes, Object[] oldArray, int size) {
        if (oldHashes.length == 8) {
            synchronized (ArrayMap.class) {
                if (pool8Count < 10) {
                    oldArray[0] = pool8Head;
                    oldArray[1] = oldHashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        oldArray[i] = null;
                    }
                    pool8Head = oldArray;
                    pool8Count++;
                }
            }
        } else if (oldHashes.length == 4) {
            synchronized (ArrayMap.class) {
                if (pool4Count < 10) {
                    oldArray[0] = pool4Head;
                    oldArray[1] = oldHashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        oldArray[i] = null;
                    }
                    pool4Head = oldArray;
                    pool4Count++;
                }
            }
        }
    }

    /**
     * Make the array map empty.  All storage is released.
     */
    @Override
    public final void clear() {
        if (size > 0) {
            recycleArrays(hashes, keyValueArray, size);
            hashes = ContainerUtils.EMPTY_INTS;
            keyValueArray = ContainerUtils.EMPTY_OBJECTS;
            size = 0;
        }
    }

    /**
     * Check whether a key exists in the array.
     *
     * @param key The key to search for.
     * @return Returns true if the key exists, else false.
     */
    @Override
    public final boolean containsKey(Object key) {
        return key == null ? indexOfNull() >= 0 : indexOf(key, key.hashCode()) >= 0;
    }

    /**
     * Check whether a value exists in the array.  This requires a linear
     * search through the entire array.
     *
     * @param value The value to search for.
     * @return Returns true if the value exists, else false.
     */
    @Override
    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * Returns the index of a value in the set.
     *
     * @param value The value to search for.
     * @return Returns the index of the value if it exists, else a negative integer.
     */
    final int indexOfValue(Object value) {
        final int n = size * 2;
        final Object[] kvArray = keyValueArray;
        if (null == value) {
            for (int i = 1; i < n; i += 2) {
                if (kvArray[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < n; i += 2) {
                if (value.equals(kvArray[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    /**
     * Return the value for a key.  Returns null if there is no such key.
     */
    @Override
    public final V get(Object key) {
        final int index = null == key ? indexOfNull() : indexOf(key, key.hashCode());
        return index >= 0 ? (V) keyValueArray[(index << 1) + 1] : null;
    }

    /**
     * Remove the key/value pair at the given index.
     *
     * @return the removed value.
     */
    public final V removeAt(int index) {
        final Object[] oldArray = keyValueArray;
        final Object old = oldArray[(index << 1) + 1];
        final int oldSize = size;
        if (oldSize <= 1) {
            // Now empty.
            recycleArrays(hashes, oldArray, oldSize);
            hashes = ContainerUtils.EMPTY_INTS;
            keyValueArray = ContainerUtils.EMPTY_OBJECTS;
            size = 0;
        } else {
            final int[] oldHashes = hashes;
            //避免内存浪费，缩小数组
            if (oldHashes.length > 8 && oldSize < oldHashes.length / 3) {
                // Shrunk enough to reduce size of arrays >> Don't recycle them.
                final int nextSize = oldSize > 8 ? oldSize + (oldSize >> 1) : 8;
                allocArrays(nextSize);
                size--;
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, hashes, 0, index);
                    System.arraycopy(oldArray, 0, keyValueArray, 0, index << 1);
                }
                if (index < size) {
                    final int i = index + 1;
                    System.arraycopy(oldHashes, i, hashes, index, size - index);
                    System.arraycopy(oldArray, i << 1, keyValueArray, index << 1, (size - index) << 1);
                }
            } else {
                if (--size > index) {
                    int j = index + 1;
                    System.arraycopy(hashes, j, hashes, index, size - index);
                    System.arraycopy(keyValueArray, j << 1, keyValueArray, index << 1, (size - index) << 1);
                }
                keyValueArray[size << 1] = null;
                keyValueArray[(size << 1) + 1] = null;
            }
        }
        return (V) old;
    }

    /**
     * Add a new value to the array map.
     *
     * @param key   The key under which to store the value.
     * @param value The value to store for the given key.
     * @return Returns the old value that was stored for the given key, or null if there
     * was no such key.
     */
    @Override
    public final V put(K key, V value) {
        final int hash;
        int index;
        if (key == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = key.hashCode();
            index = indexOf(key, hash);
        }
        if (index >= 0) {
            index = (index << 1) + 1;
            final V old = (V) keyValueArray[index];
            keyValueArray[index] = value;
            return old;
        }
        index = ~index;
        final int oldSize = size;
        if (oldSize >= hashes.length) {
            final int n = oldSize >= 8
                    ? (oldSize + (oldSize >> 1))
                    : (oldSize >= 4 ? 8 : 4);
            final int ohash[] = hashes;
            final Object oarray[] = keyValueArray;
            allocArrays(n);
            if (hashes.length > 0) {
                System.arraycopy(ohash, 0, hashes, 0, ohash.length);
                System.arraycopy(oarray, 0, keyValueArray, 0, oarray.length);
            }
            recycleArrays(ohash, oarray, size);
        }
        if (index < oldSize) {
            System.arraycopy(hashes, index, hashes, index + 1, oldSize - index);
            System.arraycopy(keyValueArray, index << 1,
                    keyValueArray, (index + 1) << 1, ((size - index)) << 1);
        }
        hashes[index] = hash;
        keyValueArray[index << 1] = key;
        keyValueArray[(index << 1) + 1] = value;
        size++;
        return null;
    }

    /**
     * Perform a {@link #put(Object, Object)} of all key/value pairs in a <var>array</var>
     *
     * @param array The map from which the key/value pairs are to be extracted and
     *              put into this map.
     */
    @Override
    public final void putAll(Map<? extends K, ? extends V> array) {
        final int arraySize = array.size();
        final int oSize = size();
        if (hashes.length < (oSize + arraySize)) {
            final int[] ohashes = hashes;
            final Object[] okeyValueArray = keyValueArray;
            allocArrays(oSize + arraySize);
            if (size > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, size);
                System.arraycopy(okeyValueArray, 0, keyValueArray, 0, size << 1);
            }
            recycleArrays(ohashes, okeyValueArray, size);
        }
        Object key, value;
        for (Map.Entry<? extends K, ? extends V> entry : array.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            put((K) key, (V) value);
        }
    }

    /**
     * remove a key from the array map.
     *
     * @param key The key to remove.
     * @return the old value for the given key, or null if there
     * was no such key.
     */
    @Override
    public final V remove(Object key) {
        int index = null == key ? indexOfNull() : indexOf(key, key.hashCode());
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * return the number of key/value pairs in the array.
     */
    @Override
    public final int size() {
        return size;
    }

    /**
     * Return a view of the keys contained in this array map.
     */
    @Override
    public final Set<K> keySet() {
        MapCollections<K, V> collections = getCollections();
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet;
    }

    @Override
    public final Collection<V> values() {
        MapCollections<K, V> collections = getCollections();
        if (collections.values == null) {
            collections.values = collections.new ValuesCollection();
        }
        return collections.values;
    }

    /**
     * 返回包含此地图中包含的映射的视图
     */
    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        MapCollections<K, V> collections = getCollections();
        if (collections.entrySet == null) {
            collections.entrySet = collections.new EntrySet();
        }
        return collections.entrySet;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder str = new StringBuilder(size * 28);
        str.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                str.append(", ");
            }
            Object key = keyAt(i);
            if (key != this) {
                str.append(key);
            } else {
                str.append("(this Map)");
            }
            str.append('=');
            Object value = valueAt(i);
            if (value != this) {
                str.append(value);
            } else {
                str.append("(this Map)");
            }
        }
        str.append('}');
        return str.toString();
    }

    /**
     * Return true if the given object is a map with exactly the same mappings
     * as this array map.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Map) {
            Map<K, V> otherAray = (Map<K, V>) object;
            if (size() != otherAray.size()) {
                return false;
            }
            try {
                for (int i = 0; i < size; i++) {
                    K key = keyAt(i);
                    V mine = valueAt(i);
                    V theirs = otherAray.get(key);
                    if (mine == null) {
                        if (theirs != null || !otherAray.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sum over all entries of the key hash XOR the value hash.
     */
    @Override
    public final int hashCode() {
        final int[] hashes = this.hashes;
        final Object[] keyValueArray = this.keyValueArray;
        int result = 0;
        for (int i = 0, v = 1, s = size; i < s; i++, v += 2) {
            Object value = keyValueArray[v];
            result += (hashes[i]) ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    /**
     * Create the field <code>mapCollections</code> lazily on first use.
     */
    private MapCollections<K, V> getCollections() {
        if (mapCollections == null) {
            mapCollections = new MapCollections<K, V>() {
                @Override
                protected final int getSize() {
                    return size;
                }

                @Override
                protected final Object getEntry(int index, int offset) {
                    return keyValueArray[(index << 1) + offset];
                }

                @Override
                protected final Map<K, V> getMap() {
                    return ArrayMap.this;
                }

                @Override
                protected final int indexOfKey(Object key) {
                    return key == null ? indexOfNull() : indexOf(key, key.hashCode());
                }

                @Override
                protected final int indexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override
                protected final void putEntry(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                protected final V setValueAt(int index, V value) {
                    index = (index << 1) + 1;
                    V old = (V) keyValueArray[index];
                    keyValueArray[index] = value;
                    return old;
                }

                @Override
                protected final void removeAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                protected final void clearMap() {
                    ArrayMap.this.clear();
                }
            };
        }
        return mapCollections;
    }

    /**
     * Creates the immutable instance.
     */
    private ArrayMap(byte immutable) {
        this.hashes = EMPTY_INT_ARRAY;
        this.keyValueArray = ContainerUtils.EMPTY_OBJECTS;
        this.size = 0;
    }
}
