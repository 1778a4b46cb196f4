/*
 * Buffers incoming data objects in order, keeping at most 100, until a consumer drains them all at
 * once with takeAll. Every method that touches the list is synchronized on the buffer, and a
 * shared buffer comes from getInstance.
 */
package unnamed;

import java.util.LinkedList;

/**
 * 事件缓存区
 */
public class EventBuffer {

    private LinkedList<BufferEntry> entries = new LinkedList<>();

    /**
     * 修整溢出：超过 100 条时丢弃最早的一条
     */
    private void trimOverflow() {
        // add appends one entry per call, so dropping a single oldest entry keeps the size at 100:
        // the 101st add removes the first one.
        if (entries.size() > 100) {
            entries.removeFirst();
        }
    }

    public static class BufferEntry {

        /**
         * The shared buffer lives in the nested class, so it is created the first time BufferEntry
         * is loaded, such as by the first getInstance call.
         */
        private static final EventBuffer instance = new EventBuffer();

        BufferEntry(int pType, Object pPayload) {
            this.type = pType;
            this.payload = pPayload;
        }

        public String tag;

        public int type;

        public Object payload;
    }

    public static EventBuffer getInstance() {
        return BufferEntry.instance;
    }

    public EventBuffer(){}

    public synchronized int size() {
        return this.entries.size();
    }

    /**
     * Hands over the current list and installs a new empty one, so later adds never reach the list
     * the caller now owns.
     */
    public synchronized LinkedList<BufferEntry> takeAll() {

        LinkedList<BufferEntry> result = this.entries;

        this.entries = new LinkedList<>();

        return result;
    }

    public synchronized void add(Object pData) {
        // Each entry gets type 0 and no tag.
        this.entries.add(new BufferEntry(0, pData));
        this.trimOverflow();
    }
}
