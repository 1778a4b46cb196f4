/*
 * Narrows Universal Image Loader's listener to what callers need. All four callbacks have empty
 * defaults, so an implementer overrides only the events it cares about. The type can still be
 * passed wherever an ImageLoadingListener is expected.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载回调, 只需实现关心的方法
 */
public interface ImageLoadCallback extends ImageLoadingListener {

    @Override
    default void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
    }
}
