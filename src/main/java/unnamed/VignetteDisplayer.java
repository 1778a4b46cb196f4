/*
 * Shows a loaded bitmap in an ImageView with the image darkened toward its edges. display wraps
 * the bitmap in a VignetteDrawable sized to the preferred width and height. Whenever the
 * drawable's bounds change, it rebuilds a radial gradient and layers it over the bitmap shader on
 * the paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class VignetteDisplayer extends BaseBitmapDisplayer {

    public VignetteDisplayer(int preferredWidth, int preferredHeight) {
        super(preferredWidth, preferredHeight);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted; any other target fails with an
        // IllegalArgumentException before a drawable is created.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new VignetteDrawable(bitmap, preferredWidth, preferredHeight));
    }

    protected static class VignetteDrawable extends BaseBitmapDrawable {

        VignetteDrawable(Bitmap bitmap, int preferredWidth, int preferredHeight) {
            super(bitmap, preferredWidth, preferredHeight);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // Runs after the base class updates rect. For a 200x100 rect at the origin, the
            // gradient is centred at (100, about 71.4) with radius 130. It stays transparent out
            // to 70% of that radius (91) and fades to half-opaque black at the rim.
            super.onBoundsChange(bounds);

            //Build gradient shader
            Shader gradientShader = new RadialGradient(
                    rect.centerX(),
                    rect.centerY() * 1.0f / .7f,
                    rect.centerX() * 1.3f,
                    new int[]{0, 0, 0x7f000000},
                    new float[]{0f, 0.7f, 1.0f},
                    Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Scaling y by 0.7 maps the gradient centre from about 71.4 back to 50, the rect's
            // middle. It also squashes the circle into an ellipse whose vertical radius is 91.
            matrix.setScale(1f, .7f);

            gradientShader.setLocalMatrix(matrix);

            //Adjust paint
            paint.setShader(new ComposeShader(bitmapShader, gradientShader, PorterDuff.Mode.SRC_OVER));
        }
    }

}
