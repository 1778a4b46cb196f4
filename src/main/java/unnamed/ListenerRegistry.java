/*
 * A process-wide registry, created lazily through a holder class, that keeps listeners in
 * insertion order and calls each one on notifyListeners; every public method locks the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    private List<Listener> listeners = new ArrayList<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return ListenerRegistry.Holder.INSTANCE;
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onNotify();
            }
        }
    }

    /**
     * Null listeners and ones already present (by equals) are ignored, so each is notified once
     * per notify.
     */
    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    private static final class Holder {
        private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    }

    public interface Listener {
        void onNotify();
    }
}
