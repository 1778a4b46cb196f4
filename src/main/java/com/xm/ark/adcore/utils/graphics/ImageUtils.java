/*
 * Resolves an image Uri to a file path, then decodes that file scaled down by a power-of-two
 * sample size.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选择的图片：取文件路径，按目标尺寸缩小解码
 */
public class ImageUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        // file: Uris already carry the path; other schemes go through the content resolver's DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        // Also reached when the query returns no cursor or no rows.
        return null;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000x3000 image with 1000x750 requested, the size goes 1, 2, 4 and stops because
        // 4000/8 is below 1000, so each side is decoded at a quarter.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
