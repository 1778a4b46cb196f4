/*
 * A callback invoked when a web page closes.
 */
package unnamed;

/**
 * 网页关闭的回调
 */
public interface WebCloseListener {

    void onClose();
}
