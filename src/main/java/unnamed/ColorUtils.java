/*
 * Linearly blends two packed ARGB colors channel by channel; progress 0 gives color1 and 1 gives
 * color2.
 */
package unnamed;

public class ColorUtils {

  public static int blend(float progress, int color1, int color2) {
    int a1 = color1 >> 24 & 0xff;
    int r1 = color1 >> 16 & 0xff;
    int g1 = color1 >> 8 & 0xff;
    int b1 = color1 & 0xff;

    int a2 = color2 >> 24 & 0xff;
    int r2 = color2 >> 16 & 0xff;
    int g2 = color2 >> 8 & 0xff;
    int b2 = color2 & 0xff;

    // Each channel moves by (c2 - c1) * progress, truncated toward zero; for example, red 0 to 255
    // at 0.5 gives 127.
    return (a1 + (int) ((a2 - a1) * progress)) << 24
        | (r1 + (int) ((r2 - r1) * progress)) << 16
        | (g1 + (int) ((g2 - g1) * progress)) << 8
        | (b1 + (int) ((b2 - b1) * progress));
  }

}
