package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeUtils {

    /** Lower bound for the maximum bitmap dimension ({@value} pixels) */
    private static final int MAX_TEXTURE_SIZE_DEFAULT = 2048;

    private static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        int maxSize = Math.max(maxTextureSize[0], MAX_TEXTURE_SIZE_DEFAULT);
        maxBitmapSize = new ImageSize(maxSize, maxSize);
    }

    private ImageSizeUtils() {
    }

    /**
     * Computes the factor by which the image has to be reduced to fit into the maximum bitmap size.
     *
     * @param srcSize Original image size
     * @return Computed scale factor
     */
    public static int computeScaleFactor(ImageSize srcSize) {

        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();

        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();

        int ratioByWidth = (int) Math.ceil((float) srcWidth / maxWidth);
        int ratioByHeight = (int) Math.ceil((float) srcHeight / maxHeight);

        return Math.max(ratioByWidth, ratioByHeight);
    }

    /**
     * Gets width and height of <b>imageAware</b>.
     *
     * @param imageAware  {@link ImageAware} to get size from
     * @param defaultSize size whose dimensions are used where <b>imageAware</b> has none
     * @return size of <b>imageAware</b>
     */
    public static ImageSize getImageSize(ImageAware imageAware, ImageSize defaultSize) {
        int width = imageAware.getWidth();
        if (width <= 0) width = defaultSize.getWidth();

        int height = imageAware.getHeight();
        if (height <= 0) height = defaultSize.getHeight();

        return new ImageSize(width, height);
    }

    private static int computeMaxSampleSize(int srcWidth, int srcHeight, int sampleSize, boolean imp) {
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();

        while (srcWidth / sampleSize > maxWidth || srcHeight / sampleSize > maxHeight) {
            sampleSize = imp ? sampleSize * 2 : sampleSize + 1;
        }
        return sampleSize;
    }

    /**
     * Computes sample size for downscaling image size (<b>srcSize</b>) to view size (<b>targetSize</b>),
     * raised where needed so that the result fits into the maximum bitmap size.
     *
     * @param srcSize       Original (image) size
     * @param targetSize    Target (view) size
     * @param viewScaleType {@linkplain ViewScaleType Scale type} for image fitting into view
     * @param powerOf2Scale <code>true</code> - if sample size be a power of 2 (1, 2, 4, 8, ...)
     * @return Computed sample size
     */
    public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize,
                                        ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        int sampleSize = 1;

        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    int halfWidth = srcWidth / 2;
                    int halfHeight = srcHeight / 2;
                    while ((halfWidth / sampleSize) > targetWidth || (halfHeight / sampleSize) > targetHeight) { // ||
                        sampleSize *= 2;
                    }
                } else {
                    sampleSize = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    int halfWidth = srcWidth / 2;
                    int halfHeight = srcHeight / 2;
                    while ((halfWidth / sampleSize) > targetWidth && (halfHeight / sampleSize) > targetHeight) { // &&
                        sampleSize *= 2;
                    }
                } else {
                    sampleSize = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
                }
                break;
        }

        if (sampleSize < 1) {
            sampleSize = 1;
        }

        sampleSize = computeMaxSampleSize(srcWidth, srcHeight, sampleSize, powerOf2Scale);

        return sampleSize;
    }

    /**
     * Computes scale of target size (<b>targetSize</b>) to source size (<b>srcSize</b>).
     *
     * @param srcSize       Original (image) size
     * @param targetSize    Target (view) size
     * @param viewScaleType {@linkplain ViewScaleType Scale type} for image fitting into view
     * @param stretch       Whether the image may be scaled up as well as down
     * @return Computed scale
     */
    public static float computeScale(ImageSize srcSize, ImageSize targetSize,
                                     ViewScaleType viewScaleType, boolean stretch) {

        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        final float widthScale = (float) srcWidth / targetWidth;
        final float heightScale = (float) srcHeight / targetHeight;

        int destWidth;
        int destHeight;
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            destWidth = targetWidth;
            destHeight = (int) (srcHeight / widthScale);
        } else {
            destWidth = (int) (srcWidth / heightScale);
            destHeight = targetHeight;
        }

        float scale = 1;
        if ((!stretch && destWidth < srcWidth && destHeight < srcHeight) || (stretch && destWidth != srcWidth && destHeight != srcHeight)) {
            scale = (float) destWidth / srcWidth;
        }

        return scale;
    }
}
