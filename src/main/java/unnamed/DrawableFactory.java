/*
 * Builds a GradientDrawable with the same radius on all four corners, either filled or outlined in
 * a single color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {
    public static GradientDrawable createRoundRectDrawable(int defaultCornerRadius, int fillColor, boolean fill, int defaultStrokeWidth) {
        // Eight values, an x and a y radius for each of the four corners, all set to
        // defaultCornerRadius.
        float[] defaultRadii = new float[]{(float) defaultCornerRadius, (float) defaultCornerRadius, (float) defaultCornerRadius, (float) defaultCornerRadius, (float) defaultCornerRadius, (float) defaultCornerRadius, (float) defaultCornerRadius, (float) defaultCornerRadius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(defaultRadii);
        // When fill is false, the body gets color 0, which is fully transparent ARGB, and the
        // stroke carries fillColor, so only an outline shows; when fill is true, the stroke width
        // is 0.
        gradientDrawable.setColor(fill ? fillColor : 0);
        gradientDrawable.setStroke(fill ? 0 : defaultStrokeWidth, fillColor);
        return gradientDrawable;
    }
}
