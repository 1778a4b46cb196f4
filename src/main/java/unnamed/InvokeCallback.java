/*
 * Callback that takes no arguments and returns nothing.
 */
package unnamed;

/**
 * 回调
 */
public interface InvokeCallback {

    void invoke();
}
