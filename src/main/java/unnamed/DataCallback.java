/*
 * Callback pair: onStart signals the beginning of a transfer and onData delivers a chunk of raw
 * bytes.
 */
package unnamed;

/**
 * @Description 数据回调
 */
public interface DataCallback {

    void onStart();

    void onData(byte[] data);

}
