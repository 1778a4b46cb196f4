package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

abstract class MapCollections<K, V> {
    MapCollections<K, V>.ValuesCollection values;
    MapCollections<K, V>.EntrySet entrySet;
    MapCollections<K, V>.KeySet keySet;

    public static <T> boolean equalsSet(Set<T> set, Object o) {
        boolean z = true;
        if (set != o) {
            if (o instanceof Set) {
                try {
                    Set set2 = (Set) o;
                    if (set.size() != set2.size() || !set.containsAll(set2)) {
                        z = false;
                    }
                } catch (NullPointerException e) {
                    z = false;
                } catch (ClassCastException e2) {
                    return false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    protected abstract Object getEntry(int i, int i2);

    protected abstract Map<K, V> getMap();

    protected abstract int getSize();

    protected abstract int indexOfKey(Object obj);

    protected abstract int indexOfValue(Object obj);

    protected abstract void clearMap();

    protected abstract void putEntry(K k, V v);

    protected abstract void removeAt(int i);

    protected abstract V setValueAt(int i, V v);

    public final Object[] toArrayHelper(int offset) {
        int N = getSize();
        Object[] result = new Object[N];
        for (int i = 0; i < N; i++) {
            result[i] = getEntry(i, offset);
        }
        return result;
    }

    public final <T> T[] toTypedArrayHelper(T[] array, int offset) {
        int N = getSize();
        if (array.length < N) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), N);
        }
        for (int i = 0; i < N; i++) {
            array[i] = (T) getEntry(i, offset);
        }
        if (array.length > N) {
            array[N] = null;
        }
        return array;
    }

    final class ValuesCollection implements Collection<V> {
        @Override
        public final boolean add(V obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            MapCollections.this.clearMap();
        }

        @Override
        public final boolean contains(Object v) {
            return MapCollections.this.indexOfValue(v) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            for (Object u : collection) {
                if (!contains(u)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return MapCollections.this.getSize() == 0;
        }

        @Override
        public final Iterator<V> iterator() {
            return new ArrayIterator(1);
        }

        @Override
        public final boolean remove(Object object) {
            int index = MapCollections.this.indexOfValue(object);
            if (index < 0) {
                return false;
            }
            MapCollections.this.removeAt(index);
            return true;
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            boolean result = false;
            int N = MapCollections.this.getSize();
            int i = 0;
            while (i < N) {
                if (collection.contains(MapCollections.this.getEntry(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    N--;
                    result = true;
                }
                i++;
            }
            return result;
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            boolean result = false;
            int N = MapCollections.this.getSize();
            int i = 0;
            while (i < N) {
                if (!collection.contains(MapCollections.this.getEntry(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    N--;
                    result = true;
                }
                i++;
            }
            return result;
        }

        @Override
        public final int size() {
            return MapCollections.this.getSize();
        }

        @Override
        public final Object[] toArray() {
            return MapCollections.this.toArrayHelper(1);
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            return MapCollections.this.toTypedArrayHelper(array, 1);
        }
    }

    final class KeySet implements Set<K> {
        @Override
        public final boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            MapCollections.this.clearMap();
        }

        @Override
        public final boolean contains(Object key) {
            return MapCollections.this.indexOfKey(key) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            Map<K, V> map = MapCollections.this.getMap();
            for (Object next : collection) {
                if (!map.containsKey(next)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean equals(Object object) {
            return MapCollections.equalsSet(this, object);
        }

        @Override
        public final int hashCode() {
            int result = 0;
            for (int i = MapCollections.this.getSize() - 1; i >= 0; i--) {
                Object obj = MapCollections.this.getEntry(i, 0);
                result += obj == null ? 0 : obj.hashCode();
            }
            return result;
        }

        @Override
        public final boolean isEmpty() {
            return MapCollections.this.getSize() == 0;
        }

        @Override
        public final Iterator<K> iterator() {
            return new ArrayIterator(0);
        }

        @Override
        public final boolean remove(Object object) {
            int index = MapCollections.this.indexOfKey(object);
            if (index < 0) {
                return false;
            }
            MapCollections.this.removeAt(index);
            return true;
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            Map<K, V> map = MapCollections.this.getMap();
            int oldSize = map.size();
            for (Object remove : collection) {
                map.remove(remove);
            }
            if (oldSize != map.size()) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            Map<K, V> map = MapCollections.this.getMap();
            int oldSize = map.size();
            Iterator<K> it = map.keySet().iterator();
            while (it.hasNext()) {
                if (!collection.contains(it.next())) {
                    it.remove();
                }
            }
            if (oldSize != map.size()) {
                return true;
            }
            return false;
        }

        @Override
        public final int size() {
            return MapCollections.this.getSize();
        }

        @Override
        public final Object[] toArray() {
            return MapCollections.this.toArrayHelper(0);
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            return MapCollections.this.toTypedArrayHelper(array, 0);
        }
    }

    final class EntrySet implements Set<Map.Entry<K, V>> {
        @Override
        public final boolean add(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int oldSize = MapCollections.this.getSize();
            for (Map.Entry<K, V> entry : collection) {
                MapCollections.this.putEntry(entry.getKey(), entry.getValue());
            }
            if (oldSize != MapCollections.this.getSize()) {
                return true;
            }
            return false;
        }

        @Override
        public final void clear() {
            MapCollections.this.clearMap();
        }

        @Override
        public final boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry e = (Map.Entry) o;
            int index = MapCollections.this.indexOfKey(e.getKey());
            if (index < 0) {
                return false;
            }
            return ObjectUtils.equal(MapCollections.this.getEntry(index, 1), e.getValue());
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            for (Object next : collection) {
                if (!contains(next)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean equals(Object object) {
            return MapCollections.equalsSet(this, object);
        }

        @Override
        public final int hashCode() {
            int result = 0;
            for (int i = MapCollections.this.getSize() - 1; i >= 0; i--) {
                Object key = MapCollections.this.getEntry(i, 0);
                Object value = MapCollections.this.getEntry(i, 1);
                result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
            }
            return result;
        }

        @Override
        public final boolean isEmpty() {
            return MapCollections.this.getSize() == 0;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new MapEntryIterator();
        }

        @Override
        public final boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int size() {
            return MapCollections.this.getSize();
        }

        @Override
        public final Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final <T> T[] toArray(T[] tArr) {
            throw new UnsupportedOperationException();
        }
    }

    final class ArrayIterator<T> implements Iterator<T> {
        boolean canRemove = false;
        int end;
        int index;
        final int offset;

        ArrayIterator(int offset) {
            this.offset = offset;
            this.end = MapCollections.this.getSize();
        }

        @Override
        public final boolean hasNext() {
            return this.index < this.end;
        }

        @Override
        public final T next() {
            Object res = MapCollections.this.getEntry(this.index, this.offset);
            this.index++;
            this.canRemove = true;
            return (T) res;
        }

        @Override
        public final void remove() {
            if (!this.canRemove) {
                throw new IllegalStateException();
            }
            this.index--;
            this.end--;
            this.canRemove = false;
            MapCollections.this.removeAt(this.index);
        }
    }

    final class MapEntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        int end = (MapCollections.this.getSize() - 1);
        int index = -1;
        boolean valid = false;

        @Override
        public final boolean equals(Object o) {
            if (!this.valid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            } else if (!(o instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry<?, ?> e = (Map.Entry) o;
                return ObjectUtils.equal(e.getKey(), MapCollections.this.getEntry(this.index, 0)) && ObjectUtils.equal(e.getValue(), MapCollections.this.getEntry(this.index, 1));
            }
        }

        @Override
        public final K getKey() {
            if (this.valid) {
                return (K) MapCollections.this.getEntry(this.index, 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public final V getValue() {
            if (this.valid) {
                return (V) MapCollections.this.getEntry(this.index, 1);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public final boolean hasNext() {
            return this.index < this.end;
        }

        @Override
        public final int hashCode() {
            if (!this.valid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            Object key = MapCollections.this.getEntry(this.index, 0);
            Object value = MapCollections.this.getEntry(this.index, 1);
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public final Map.Entry<K, V> next() {
            this.index++;
            this.valid = true;
            return this;
        }

        @Override
        public final void remove() {
            if (!this.valid) {
                throw new IllegalStateException();
            }
            MapCollections.this.removeAt(this.index);
            this.index--;
            this.end--;
            this.valid = false;
        }

        @Override
        public final V setValue(V object) {
            if (this.valid) {
                return MapCollections.this.setValueAt(this.index, object);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public final String toString() {
            return getKey() + "=" + getValue();
        }
    }
}
