/*
 * Callback receiving a progress value and status code changes.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int progressInt);

    void onStatusChanged(int status);
}
