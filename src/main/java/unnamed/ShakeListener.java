/*
 * Callback with a single onShake method, called when a shake is reported.
 */
package unnamed;

public interface ShakeListener {

    void onShake();

}
