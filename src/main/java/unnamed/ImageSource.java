/*
 * Holds everything needed to load one image in final fields: its URI, memory and disk cache keys,
 * target size, scale types and downloader, plus loading flags read from the display options. Those
 * values are taken once, in the constructor. The decoding settings are copied field by field into
 * a separate BitmapFactory.Options owned by this instance. Reference fields such as inTempStorage
 * and inBitmap still point at the same objects as the source options.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageSource {
    private final String uri;
    private final String memoryCacheKey;
    private final String diskCacheKey;
    private final ImageSize targetSize;
    private final ViewScaleType viewScaleType;
    private final Object extraForDownloader;
    private final ImageDownloader downloader;
    private final ImageScaleType imageScaleType;
    private final boolean syncLoading;
    private final BitmapFactory.Options decodingOptions;

    /**
     * options must not be null, since its getters are called directly. The target Options is
     * created before copying so copyCommonOptions always has somewhere to write.
     */
    public ImageSource(String uri, String memoryCacheKey, String diskCacheKey, ImageSize targetSize, ViewScaleType viewScaleType, ImageDownloader downloader, DisplayImageOptions options) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.targetSize = targetSize;
        this.imageScaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraForDownloader = options.getExtraForDownloader();
        this.syncLoading = options.isSyncLoading();
        this.decodingOptions = new BitmapFactory.Options();
        copyCommonOptions(options.getDecodingOptions(), decodingOptions);
    }

    /**
     * Copies the fields present on every API level, then adds newer fields by level. On API 9 only
     * the common fields are copied; API 10 adds inPreferQualityOverSpeed; API 11 and up adds
     * inBitmap and inMutable as well, because the two checks are independent.
     */
    private void copyCommonOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inDensity = srcOptions.inDensity;
        destOptions.inDither = srcOptions.inDither;
        destOptions.inInputShareable = srcOptions.inInputShareable;
        destOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        destOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        destOptions.inPurgeable = srcOptions.inPurgeable;
        destOptions.inSampleSize = srcOptions.inSampleSize;
        destOptions.inScaled = srcOptions.inScaled;
        destOptions.inScreenDensity = srcOptions.inScreenDensity;
        destOptions.inTargetDensity = srcOptions.inTargetDensity;
        // inTempStorage is an array reference, so both Options objects share one buffer.
        destOptions.inTempStorage = srcOptions.inTempStorage;

        final int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) copyApi10Options(srcOptions, destOptions);
        if (SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) copyApi11Options(srcOptions, destOptions);
    }

    /**
     * TargetApi only silences lint; the SDK_INT check in copyCommonOptions is what keeps this from
     * running on older devices.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private void copyApi10Options(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyApi11Options(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        // inBitmap is a reference, so the reusable bitmap is shared with the source options rather
        // than copied.
        destOptions.inBitmap = srcOptions.inBitmap;
        destOptions.inMutable = srcOptions.inMutable;

    }

    public boolean isSyncLoading() {
        return syncLoading;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public String getDiskCacheKey() {
        return diskCacheKey;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Returns this instance's own Options object, not a copy, so changes made by a caller are seen
     * by every later reader.
     */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public ImageSize getTargetSize() {
        return targetSize;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }
}
