/*
 * Single-method interface for receiving a forwarded callback that carries no arguments.
 */
package unnamed;

/**
 * 接收转发来的回调
 */
public interface CallbackReceiver {

    void onInvoked();
}
