/*
 * Builds a rounded-rectangle GradientDrawable that is either filled with the color or outlined
 * with a stroke of the given width.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角背景: 填充或描边
 */
public final class RoundDrawableFactory {

    private RoundDrawableFactory() {
    }

    public static Drawable create(int radius, int color, boolean fill, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (fill) {
            drawable.setColor(color);
        } else {
            // strokeWidth only matters here, and the inside is left without a fill color.
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }
}
