/*
 * Keeps screen metrics in static fields and offers pixel conversions, proportional scaling and
 * bitmap helpers (drawable to bitmap, masking, circle crop, Base64). init reads DisplayMetrics,
 * derives width and height scales against an 800 by 480 reference, reads the touch slop, then
 * calls initRealSize, which gets the full display size by reflection and sets the size differences
 * and orientation. Until init runs the fields keep their declared defaults, except density, which
 * the static block reads from system resources. maskDrawables and maskBitmapWithDrawable both end
 * in maskBitmaps, converting non-bitmap drawables through drawableToBitmap.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.obraren.step_obraren.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Util tools for get the display info.
 */
public class DisplayUtils {

    /**
     * Values returned by computeOrientation.
     */
    public static final int LANDSCAPE = 1;
    public static final int PORTRAIT = 2;
    public static int screenWidth;
    public static int screenHeight;
    public static int orientation;
    /**
     * Starts at 1.0 so conversions work before any resources are read; the static block and init
     * overwrite it.
     */
    public static float density = 1.0F;
    public static int densityDpi;
    public static float scaledDensity;
    public static int statusBarHeight;
    /**
     * Screen-to-reference ratios set by init; scaleByWidth and scaleByHeight return their input
     * unchanged while these are 0 or 1.
     */
    private static float widthScale = 1.0F;
    private static float heightScale = 1.0F;
    /**
     * Default kept until init reads the scaled touch slop from ViewConfiguration.
     */
    public static int touchSlop = 15;
    /**
     * Both -1 until setSideLengths runs, so scaleToMinSide and scaleToMaxSide give negative
     * results for positive input before then.
     */
    private static int maxSide = -1;
    private static int minSide = -1;
    public static int minSideValue;
    /**
     * Both -1 until setCustomSize runs.
     */
    private static int customWidth = -1;
    private static int customHeight = -1;
    /**
     * Set at the start of init, even if later steps fail; initIfNeeded uses it to run init only
     * once.
     */
    private static boolean initialized;
    /**
     * Full display size from reflection and its excess over the DisplayMetrics size, all filled by
     * initRealSize.
     */
    private static int realWidth;
    private static int realHeight;
    private static int widthDiff;
    private static int heightDiff;
    /**
     * Cached so the class lookup happens only on the first initRealSize call.
     */
    private static Class displayClass;
    private static Method realSizeMethod;
    private static Method metricsMethod;

    static {
        // Gives density a system value at class load so dp conversions work even if init is never
        // called.
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static boolean isMinLessThanMax() {
        return minSide < maxSide;
    }

    public static int getCustomWidth() {
        return screenHeight;
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is drawn at its intrinsic size
     * into a new bitmap, using RGB_565 when getOpacity is -1 and ARGB_8888 otherwise.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = null;

            try {
                bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                // bitmap is still null here, so an allocation failure returns null.
                return bitmap;
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int getCustomHeight() {
        return customHeight;
    }

    public static int getMaxSide() {
        return maxSide;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getWidthDiff() {
        return widthDiff;
    }

    /**
     * Example: after init on a 1080 by 1920 portrait screen heightScale is 1920 / 800 = 2.4, so
     * 100 becomes 240.
     */
    public static int scaleByHeight(int pixels) {
        return heightScale != 0.0F && heightScale != 1.0F ? (int) ((float) pixels * heightScale) : pixels;
    }

    public static void applyStrokeWidth4(TextView textView) {
        setTextStroke(textView, 4);
    }

    public static void applyStrokeWidth1(TextView textView) {
        setTextStroke(textView, 1);
    }

    public static void applyStrokeWidth3(TextView textView) {
        setTextStroke(textView, 3);
    }

    /**
     * Crops bottom to a centred square, scales it to the mask's width (portrait source) or height
     * (landscape source), draws it into a bitmap the size of top, then draws top with DST_IN so
     * only image pixels under top's opaque pixels survive. A null top returns null, a null bottom
     * gives a fully transparent result, and any exception returns null.
     */
    public static BitmapDrawable maskBitmaps(Context context, Bitmap bottom, Bitmap top) {
        if (top == null) {
            return null;
        } else {
            try {
                int maskWidth = top.getWidth();
                int maskHeight = top.getHeight();
                Bitmap finalBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finalBitmap);
                if (bottom != null) {
                    int originalWidth = bottom.getWidth();
                    int originalHeight = bottom.getHeight();
                    int centerX = 0;
                    int centerY = 0;
                    // A zero-sized bottom returns null before it is used as a divisor in the scale
                    // factor.
                    if (originalWidth == 0 || originalHeight == 0) {
                        return null;
                    }

                    Matrix matrix = new Matrix();
                    float scaleFactor;
                    // Example: a 100 by 200 bottom under a 50 by 50 mask gives scaleFactor 0.5 and
                    // centerX 50, so rows 50 to 149 are cut and scaled to 50 by 50. centerX holds
                    // a vertical offset and centerY a horizontal one, matching the y and x
                    // arguments of createBitmap.
                    if (originalWidth <= originalHeight) {
                        scaleFactor = (float) maskWidth / (float) originalWidth;
                        centerX = (originalHeight - originalWidth) / 2;
                    } else {
                        scaleFactor = (float) maskHeight / (float) originalHeight;
                        centerY = (originalWidth - originalHeight) / 2;
                    }

                    matrix.postScale(scaleFactor, scaleFactor);
                    Bitmap squareBitmap = Bitmap.createBitmap(bottom, centerY, centerX, originalWidth - centerY * 2, originalHeight - centerX * 2, matrix, true);
                    // left is the vertical offset, putting the square at the mask's bottom edge,
                    // and top1 the horizontal offset, centring it; both are clamped at 0.
                    int left = Math.max(0, maskHeight - squareBitmap.getHeight());
                    int top1 = Math.max(0, (maskWidth - squareBitmap.getWidth()) / 2);
                    if (!squareBitmap.isRecycled()) {
                        canvas.drawBitmap(squareBitmap, (float) top1, (float) left, null);
                    }
                }

                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                if (!top.isRecycled()) {
                    canvas.drawBitmap(top, 0.0F, 0.0F, paint);
                }

                return new BitmapDrawable(context.getResources(), finalBitmap);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Example: after init on a 1080 by 1920 portrait screen widthScale is 1080 / 480 = 2.25, so
     * 100 becomes 225.
     */
    public static int scaleByWidth(int i) {
        return widthScale != 0.0F && widthScale != 1.0F ? (int) ((float) i * widthScale) : i;
    }

    public static void setSideLengths(int min, int max) {
        minSide = min;
        maxSide = max;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Adds 0.5 before truncating to round to nearest: at density 2.0, 75 px gives (int)(37.5 +
     * 0.5) = 38 dp.
     */
    public static int px2dp(float f) {
        return (int) (f / density + 0.5F);
    }

    /**
     * Rounds to nearest: at density 1.5, 11 dp gives (int)(16.5 + 0.5) = 17 px.
     */
    public static int dp2px(float f) {
        return (int) (f * density + 0.5F);
    }

    /**
     * Truncates instead of rounding: at density 1.5, 11 dp gives 16.
     */
    public static int dpToPxRaw(float f) {
        return (int) (f * density);
    }

    /**
     * Negative widths clamp to 0; FILL_AND_STROKE both fills and outlines the glyphs, so the
     * stroke thickens the text.
     */
    public static void setTextStroke(TextView textView, int i) {
        if (i < 0) {
            i = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(i);
    }

    public static int scaleToMinSide(float f) {
        return (int) ((float) minSide * f);
    }

    /**
     * drawable1 becomes the image and drawable2 the mask, passed to maskBitmaps as bottom and top,
     * so a null drawable2 gives a null result.
     */
    public static BitmapDrawable maskDrawables(Context context, Drawable drawable1, Drawable drawable2) {
        try {
            Bitmap bitmap1 = null;
            if (drawable1 != null) {
                if (drawable1 instanceof BitmapDrawable) {
                    bitmap1 = ((BitmapDrawable) drawable1).getBitmap();
                } else {
                    bitmap1 = drawableToBitmap(drawable1);
                }
            }

            Bitmap bitmap2 = null;
            if (drawable2 != null) {
                if (drawable2 instanceof BitmapDrawable) {
                    bitmap2 = ((BitmapDrawable) drawable2).getBitmap();
                } else {
                    bitmap2 = drawableToBitmap(drawable2);
                }
            }

            return maskBitmaps(context, bitmap1, bitmap2);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Base64.decode throws on malformed input, which is not caught here; BitmapFactory returns
     * null when the bytes are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String bytes) {
        byte[] raw = Base64.decode(bytes, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(raw, 0, raw.length);
    }

    public static int getHeightDiff() {
        return heightDiff;
    }

    /**
     * A null context or null resources does nothing and leaves initialized false. Example: a 1920
     * by 1080 landscape screen gives widthScale 1920 / 800 = 2.4 and heightScale 1080 / 480 =
     * 2.25.
     */
    public static void init(Context context) {
        if (context != null && context.getResources() != null) {
            initialized = true;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            densityDpi = displayMetrics.densityDpi;
            boolean isLandscape = screenWidth > screenHeight;
            int longSideLength = 800;
            int shortSideLength = 480;
            widthScale = (float) screenWidth / (isLandscape ? longSideLength : shortSideLength);
            heightScale = (float) screenHeight / (isLandscape ? shortSideLength : longSideLength);

            try {
                // Errors thrown while reading ViewConfiguration are swallowed, keeping the
                // previous touchSlop.
                ViewConfiguration configuration = ViewConfiguration.get(context);
                if (configuration != null) {
                    touchSlop = configuration.getScaledTouchSlop();
                }
            } catch (Error e) {
            }

            // Must follow the assignment of screenWidth and screenHeight, since the size
            // differences and orientation are computed from them.
            initRealSize(context);
        }

    }


    /**
     * 获取显示的真实宽高
     */
    private static void initRealSize(Context context) {
        if (context != null) {
            // The WindowManager cast and the reflected class and method names all come from
            // StringDecryptor; the reflected method fills a Point with the display size.
            Display display = ((WindowManager) context.getSystemService(StringDecryptor.decode(""))).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecryptor.decode(""));
                }

                Point point = new Point();
                Method realSizeMethod = displayClass.getMethod(StringDecryptor.decode(""), Point.class);
                realSizeMethod.invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;

                widthDiff = realWidth - screenWidth;
                heightDiff = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightDiff = 0;
            }
        }

        // Runs even for a null context, so orientation is then computed from whatever realWidth
        // and screenWidth already hold.
        orientation = computeOrientation();
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static void initIfNeeded(Context context) {
        if (!initialized) {
            init(context);
        }

    }

    public static int scaleToMaxSide(float f) {
        return (int) ((float) maxSide * f);
    }

    /**
     * LANDSCAPE only when the real width exceeds the metrics width, that is when widthDiff is
     * positive; equal widths give PORTRAIT.
     */
    public static int computeOrientation() {
        if (realWidth > screenWidth) {
            return LANDSCAPE;
        } else {
            return PORTRAIT;
        }
    }

    public static void applyStrokeWidth2(TextView textView) {
        setTextStroke(textView, 2);
    }

    public static int getCustomWidthValue() {
        return customWidth;
    }

    /**
     * Truncates to an int: at density 2.0, 75 px gives 37.
     */
    public static int px2dpFloat(float px) {
        return (int) (px / density);
    }

    public static int getMinSide() {
        return minSide;
    }

    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap bitmap1, Drawable drawable2) {
        try {
            Bitmap bitmap2 = null;
            if (drawable2 != null) {
                if (drawable2 instanceof BitmapDrawable) {
                    bitmap2 = ((BitmapDrawable) drawable2).getBitmap();
                } else {
                    bitmap2 = drawableToBitmap(drawable2);
                }
            }

            return maskBitmaps(context, bitmap1, bitmap2);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cubic ease-out: at percent 0.5, inverse is 0.5 and the curve gives 1 - 0.125 = 0.875, so
     * going from 0 to 100 returns 87.5. percent is not clamped to 0..1.
     */
    public static float easeOutCubic(float start, float end, float percent) {
        float inverse = 1.0F - percent;
        return start + (end - start) * (1.0F - inverse * inverse * inverse);
    }

    /**
     * Scales size by scaleSize / screenWidth and truncates: size 30 with screenWidth 360 and
     * scaleSize 1080 gives 90.
     */
    public static int scaleProportion(float size, float screenWidth, float scaleSize) {
        float ratio = scaleSize / screenWidth;
        return (int) (size * ratio);
    }

    /**
     * Compresses to JPEG at quality 100, so any transparency is lost; returns null for a null
     * bitmap or after an IOException. Closing a ByteArrayOutputStream has no effect, so
     * toByteArray still works after close.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream outputStream = null;
        try {
            if (bitmap != null) {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                result = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void setCustomSize(int width, int height) {
        customHeight = height;
        customWidth = width;
    }

    /**
     * Cuts a centred square from a landscape bitmap, or the top square of a portrait one, and
     * returns it clipped to a circle. Example: 300 by 200 gives radius 100 and source rect 50..250
     * by 0..200, drawn into a 200 by 200 output.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float right;
        float radius;
        float left;
        if (width <= height) {
            radius = (float) (width / 2);
            left = 0.0F;
            right = (float) width;
        } else {
            radius = (float) (height / 2);
            left = (float) ((width - height) / 2);
            right = (float) width - left;
            width = height;
        }

        Bitmap finalBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        Rect top = new Rect((int) left, 0, (int) right, width);
        Rect composite = new Rect(0, 0, width, width);
        RectF bottom = new RectF(composite);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Under SRC_IN only the circle's alpha matters, so its grey never shows; the bitmap's
        // pixels appear only inside the circle.
        paint.setColor(0xff424242);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, top, composite, paint);
        return finalBitmap;
    }
}
