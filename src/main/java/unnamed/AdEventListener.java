/*
 * Listener with two no-argument callbacks, one for close and one for click.
 */
package unnamed;

/**
 * 互动广告的点击与关闭回调
 */
public interface AdEventListener {

    void onClose();

    void onAdClick();
}
