/*
 * Sets up Universal Image Loader for the app. It provides one shared set of display options that
 * caches in memory and on disk, and a configuration whose disk cache lives under the app's image
 * cache path. Cache file names are the MD5 of the URI plus resolved suffixes. The downloader turns
 * local file read errors into a null stream. initImageLoaderConfig calls ImageLoader.init, so it
 * has to run before the loader displays anything.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class ImageOptionUtils {

    /**
     * Built once and handed to every caller, so all callers share the same instance.
     */
    private static final DisplayImageOptions sDefaultOption = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();

    public static DisplayImageOptions getDefaultOption() {
        return sDefaultOption;
    }

    /**
     * True only when both permission checks return 0, which is PackageManager.PERMISSION_GRANTED;
     * the permission names come from the resolver.
     */
    private static boolean hadPermission() {
        return ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), SceneStringResolver.resolve(""))
            == 0
            && ContextCompat
            .checkSelfPermission(BaseApplicationProxy.getContext(), SceneStringResolver.resolve("")) == 0;
    }

    public static void initImageLoaderConfig(Context context) {
        final String imageCachePath = BaseConstants.Path.IMAGE_CACHE_PATH;
        // The directory is passed to the disk cache as it is; nothing here creates it.
        File imageDir = new File(imageCachePath);
        // A null reserve directory means the disk cache has no fallback location if the main
        // directory cannot be used.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(imageDir,
                        null, new Md5FileNameGenerator() {

                    @Override
                    public String generate(String imageUri) {

                        // Null and empty URIs skip hashing and get one fixed resolved name, so all
                        // of them map to the same cache file.
                        if (null == imageUri || TextUtils.isEmpty(imageUri)) {
                            return SceneStringResolver.resolve("");
                        }

                        Uri uri = Uri.parse(imageUri);
                        // For a URI ending in "/img/photo.png", the last segment is "photo.png"; a
                        // URI with no path gives null and takes the plain suffix below.
                        String path = uri.getLastPathSegment();
                        if (null != path) {
                            String format = FileUtil.getExtensionName(path);
                            // When FileUtil.getExtensionName returns a non-null value different
                            // from the whole segment, the name becomes the MD5 of the full URI, a
                            // resolved separator and the segment; otherwise it is the MD5 plus a
                            // resolved suffix.
                            if (null != format && !format.equals(path)) {

                                return super.generate(imageUri) + SceneStringResolver.resolve("") + path;
                            }
                        }
                        return super.generate(imageUri) + SceneStringResolver.resolve("");
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromFile(final String imageUri, Object extra) throws IOException {
                        try {
                            return super.getStreamFromFile(imageUri, extra);

                        } catch (IOException e) {
                            return null;
                        }
                    }
                })
                .build();
        ImageLoader.getInstance().init(configuration);
        // Runs after init, on the same cache directory the disk cache uses.
        FileUtil.hideMedia(imageCachePath);
    }
}
