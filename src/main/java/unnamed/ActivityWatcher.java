/*
 * Holder for an empty nested ActivityListener interface.
 */
package unnamed;

/**
 * 页面监听
 */
public class ActivityWatcher {

    public interface ActivityListener {
    }
}
