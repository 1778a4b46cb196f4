/*
 * Callback interface that reports progress as a current amount against a total, both as long
 * values.
 */
package unnamed;

public interface ProgressListener2 {
    void onProgress(long current, long total);
}
