/*
 * Turns an ImageSource into a Bitmap; reading may throw IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoder {
    Bitmap decode(ImageSource imageSource) throws IOException;
}
