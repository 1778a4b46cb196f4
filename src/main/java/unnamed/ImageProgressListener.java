/*
 * Reports the progress of an image load into a view as current out of total.
 */
package unnamed;

import android.view.View;

/**
 * 进度监听
 */
public interface ImageProgressListener {
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
