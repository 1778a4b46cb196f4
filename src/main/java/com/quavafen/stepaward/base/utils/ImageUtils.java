/*
 * Bitmap and Drawable helpers that crop, round, rotate, compose and draw images, decode files at
 * reduced size, and resolve content Uris to file paths. The class holds only the three
 * drawing-mode constants, so every method works on its arguments alone. decodeSampledRotated
 * chains readExifRotation, decodeSampledBitmap and rotateBitmap. drawDrawableWithMode dispatches
 * to the tiled, stretched or centered painters, and tiling falls back to stretching when the
 * bitmap is too big. getFilePath hands API 19+ requests to getPathKitKat, which sorts the Uri with
 * the is*Document helpers and reads the path through getDataColumn.
 */
package com.quavafen.stepaward.base.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.obraren.step_obraren.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Mode values read by drawDrawableWithMode; any other value draws nothing for a
     * BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Always returns a new bitmap sized to the rotated bounds, so 90 or 270 swaps the sides
     * (400x300 turned 90 becomes 300x400); the last argument turns on filtering for smoother
     * edges.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }


    /**
     * 按目标尺寸居中裁剪，并绘制成圆角图片
     *
     * @param bitmap 原图
     * @param pixels 圆角半径
     * @param dstx   目标宽度
     * @param dsty   目标高度
     * @return 圆角图片
     */
    public static Bitmap cropRoundBitmap(Bitmap bitmap, float pixels, int dstx, int dsty) {
        // A null input is handed back unchanged rather than raising an error.
        if (bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 剪切的初始区域
        Rect src = new Rect(0, 0, w, h);

        // The scale starts from the height ratio and switches to the width ratio when the width
        // would fall short, so the scaled image always covers the target. Example 400x200 to
        // 100x100: scale 0.5, scaled width 200 covers 100, so it is kept.
        if (w != dstx || h != dsty) {
            // 设置剪切区域的缩放倍速
            float scale = dsty / (float) h;
            if (w * scale < dstx) {
                scale = dstx / (float) w;
            }

            // 缩放后超出目标尺寸时，只截取原图的中间部分
            if ((w * scale - dstx) > 0 || (h * scale - dsty) > 0) {
                // 根据新的缩放倍率，设置在原图中的剪切区域
                float cutX = w - dstx / scale;
                int leftX;
                if (cutX > 0) {
                    // The cast happens before the division, so this is integer halving. In the
                    // 400x200 example, cutX = 400 - 100/0.5 = 200, so leftX = 100 and cutY = 0, so
                    // leftY = 0.
                    leftX = (int) cutX / 2;
                } else {
                    leftX = 0;
                }

                float cutY = h - dsty / scale;
                int leftY;
                if (cutY > 0) {
                    leftY = (int) cutY / 2;
                } else {
                    leftY = 0;
                }
                // Trims leftX and leftY from both sides, keeping the centred region; the example
                // gives (100,0,300,200), the middle 200x200 square.
                src.set(leftX, leftY, w - leftX, h - leftY);
            }
        }

        // The output is always exactly dstx by dsty whatever the source size; src stays the whole
        // image when the sizes already match.
        Bitmap dstbmp = Bitmap.createBitmap(dstx, dsty,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstbmp);
        final Paint paint = new Paint();
        final Rect dst = new Rect(0, 0, dstbmp.getWidth(), dstbmp.getHeight());
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        // The mask colour must be opaque, because SRC_IN keeps the bitmap's colours only where
        // this rounded rect left alpha; the grey itself never shows and the corners stay
        // transparent.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Scales the chosen src region onto the whole destination, so the crop and the resize
        // happen in one draw.
        canvas.drawBitmap(bitmap, src, dst, paint);
        return dstbmp;
    }

    /**
     * The result takes the background's intrinsic size; the source is drawn unscaled at the
     * top-left, and any part larger than the background is cut off. Both drawables need a positive
     * intrinsic size, since createBitmap rejects zero or negative dimensions.
     */
    public static Drawable combineDrawables(Context context, Drawable background, Drawable source) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();

        Bitmap bd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bd);

        int srcHeight = source.getIntrinsicHeight();
        int srcWidth = source.getIntrinsicWidth();

        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        source.setBounds(0, 0, srcWidth, srcHeight);
        source.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bd);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Makes the new BitmapDrawable report its size for the current display density rather than
        // the default one.
        bitmapDrawable.setTargetDensity(dm);

        return bitmapDrawable;
    }

    /**
     * Same composition as combineDrawables, but the source sits in the top-right corner with a
     * margin of DisplayUtils.dp2px(5.0F) from the right and top edges.
     */
    public static Drawable overlayDrawableWithOffset(Context context, Drawable background, Drawable source) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();

        Bitmap bd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bd);

        int srcHeight = source.getIntrinsicHeight();
        int srcWidth = source.getIntrinsicWidth();

        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        // 叠加图放在右上角，留出边距
        canvas.save();
        // Example: background 100 wide, source 30 wide, dp2px(5.0F) giving 10, so the source
        // starts at x = 60, y = 10; save and restore keep this shift from touching later draws.
        canvas.translate(width - srcWidth - DisplayUtils.dp2px(5.0F), DisplayUtils.dp2px(5.0F));

        source.setBounds(0, 0, srcWidth, srcHeight);
        source.draw(canvas);

        canvas.restore();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bd);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        bitmapDrawable.setTargetDensity(dm);

        return bitmapDrawable;
    }

    /**
     * Because preScale runs before the translate, the image is scaled first and then moved to
     * (left, top). The 1.01 factor makes it 1% larger than the box: a 200-wide image in a 100-wide
     * box gets 0.505, which covers 101 pixels.
     */
    public static void setFillMatrix(Matrix mat, int imageWidth, int imageHeight, int left, int top, int right, int bottom) {
        mat.setTranslate(left, top);

        double scalex = (double) (right - left) * 1.01 / imageWidth;
        double scaley = (double) (bottom - top) * 1.01 / imageHeight;
        mat.preScale((float) scalex, (float) scaley);
    }

    /**
     * A BitmapDrawable whose bitmap is null or recycled is skipped. A NinePatchDrawable ignores
     * mode and is stretched through its bounds. Any other Drawable type is not drawn.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            switch (mode) {
                case MODE_TILE:
                    drawBitmapTiled(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_CENTER:
                    drawBitmapCenterInside(canvas, bitmap, left, top, right, bottom, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * Tiling is used only when the bitmap fits the area on both axes; if it is larger on either
     * axis, the whole area is stretched instead.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int width = right - left;
        if (bitmapWidth > width) {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        int bitmapHeight = bitmap.getHeight();
        int height = bottom - top;
        if (bitmapHeight > height) {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        Rect rect = new Rect(0, 0, width, height);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        // A bitmap shader tiles from the canvas origin, so the canvas is shifted to (left, top)
        // and the rect is drawn from 0,0. A 50x50 tile in a 120x80 area gives two whole columns
        // plus a partial one, and one whole row plus a partial one.
        BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
        // The paint belongs to the caller, so its earlier shader is kept here and put back after
        // the draw.
        Shader shaderPrev = paint.getShader();
        paint.setShader(bitmapShader);
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(rect, paint);
        paint.setShader(shaderPrev);
        canvas.restore();
    }

    /**
     * X and Y are scaled on their own, so the aspect ratio is not kept: a 50x25 bitmap in a
     * 100x100 area is scaled 2 by 4.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        float scaleX = (float) (right - left) / bitmap.getWidth();
        float scaleY = (float) (bottom - top) / bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }


    public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        canvas.save();
        // A bitmap that fits is centred at its natural size and never enlarged.
        if (bitmapWidth <= width && bitmapHeight <= height) {
            // 原图小
            int x = left + (width - bitmapWidth) / 2;
            int y = top + (height - bitmapHeight) / 2;
            canvas.translate(x, y);
        } else if (width * bitmapHeight > height * bitmapWidth) {
            // 控件宽的，高填满
            float scale = height / (float) bitmapHeight;
            int scaledWidth = (int) (bitmapWidth * scale);
            int scaledHeight = (int) (bitmapHeight * scale);
            int x = left + (width - scaledWidth) / 2;
            int y = top + (height - scaledHeight) / 2;
            canvas.translate(x, y);
            canvas.scale(scale, scale);
        } else {
            // 控件高的，宽填满
            float scale = width / (float) bitmapWidth;
            int scaledWidth = (int) (bitmapWidth * scale);
            int scaledHeight = (int) (bitmapHeight * scale);
            int x = left + (width - scaledWidth) / 2;
            int y = top + (height - scaledHeight) / 2;
            canvas.translate(x, y);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * A null bitmap returns before save, so the canvas state is left untouched.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        canvas.save();
        // 只在目标区域内绘制，超出部分被裁掉
        canvas.clipRect(left, top, right, bottom);
        // True when the area is narrower in proportion than the bitmap. Area 100x200 with bitmap
        // 400x400 gives 40000 < 80000, so scale 0.5, a 200x200 image at x = left - 50; the
        // negative offset centres it and the clip drops 50 pixels on each side.
        if (width * bitmapHeight < height * bitmapWidth) {
            // 控件高的，高填满
            float scale = height / (float) bitmapHeight;
            int scaledWidth = (int) (bitmapWidth * scale);
            int scaledHeight = (int) (bitmapHeight * scale);
            int x = left + (width - scaledWidth) / 2;
            int y = top + (height - scaledHeight) / 2;
            canvas.translate(x, y);
            canvas.scale(scale, scale);
        } else {
            // 控件宽的，宽填满
            float scale = width / (float) bitmapWidth;
            int scaledWidth = (int) (bitmapWidth * scale);
            int scaledHeight = (int) (bitmapHeight * scale);
            int x = left + (width - scaledWidth) / 2;
            int y = top + (height - scaledHeight) / 2;
            canvas.translate(x, y);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * When the size already matches, the same bitmap object is returned, not a copy. Otherwise it
     * uses the same covering scale rule as cropRoundBitmap.
     */
    public static Bitmap cropCenterScaled(Bitmap src, int dstWidth, int dstHeight) {
        if (src == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (w == dstWidth && h == dstHeight) {
            return src;
        }

        Matrix matrix = new Matrix();

        // 表示内部四边形页面填满截取的区域，超出显示区域的裁剪掉
        float scale = dstHeight / (float) h;
        if (w * scale < dstWidth) {
            scale = dstWidth / (float) w;
        }
        matrix.postScale(scale, scale);

        float finalW = (w * scale - dstWidth);
        float finalH = (h * scale - dstHeight);

        // The scaled image is larger on some axis, so the centred dstWidth by dstHeight window is
        // cut from it. 400x200 to 100x100: scale 0.5 gives 200x100, finalW = 100, so x = 50, y =
        // 0.
        if (finalW > 0 || finalH > 0) {
            Bitmap newBitmap = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);

            int x = 0;
            int y = 0;
            if (finalW > 0) {
                x = (int) finalW;
                x = x / 2;
            }

            if (finalH > 0) {
                y = (int) finalH;
                y = y / 2;
            }

            return Bitmap.createBitmap(newBitmap, x, y, dstWidth, dstHeight);
        }

        // Reached when the scaled size equals the target on both axes, as with 200x100 to 100x50
        // at scale 0.5.
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }


    /**
     * 根据Uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    public static String getFilePath(Context context, Uri uri) {
        // API 19 and up go to getPathKitKat; older versions query the Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathKitKat(context, uri);
        } else {
            if (null != uri) {
                // Holds the whole Uri string despite the variable name; the text after its first
                // ten characters is compared with a decoded prefix, and a match gives null.
                String scheme = uri.toString();
                String end = scheme.substring(10, scheme.length());
                if (end.startsWith(StringDecryptor.decode(""))) {
                    return null;
                }
            }
            // Single-column projection; the same name is used again to find the column in the
            // cursor.
            String[] projection = {StringDecryptor.decode("")};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                    null);
            String path = null;
            if (cursor != null) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
            }
            return path;
        }
    }

    /**
     * Document Uris are sorted by authority into three kinds. Other Uris are matched on their
     * scheme against two decoded values, and anything unmatched gives null.
     */
    @TargetApi(19)
    public static String getPathKitKat(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Uri is different in versions after KITKAT (Android 4.4), we need to deal with different Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecryptor.decode(""));
                // The document id is split on a decoded separator; the first part is the type and
                // split[1] is the rest, which is appended to the external storage directory when
                // the type matches.
                final String type = split[0];
                if (StringDecryptor.decode("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecryptor.decode("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Only an all-digit id can become the numeric id that ContentUris.withAppendedId
                // appends to the decoded base Uri.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecryptor.decode("")), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecryptor.decode(""));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the images, video or audio table, and the rest of the id is bound
                // as the single selection argument for the decoded selection.
                if (StringDecryptor.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecryptor.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecryptor.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = StringDecryptor.decode("");
                selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecryptor.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For this authority the last path segment is returned as the path, with no query.
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (StringDecryptor.decode("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    // 查询Uri对应记录中的文件路径列，查不到时返回null
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        String column = StringDecryptor.decode("");
        String[] projection = {
                column
        };

        // The finally closes the cursor on every path, including when getColumnIndexOrThrow throws
        // for a missing column; query exceptions still reach the caller.
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // An empty result makes moveToFirst false, which leads to the null below; only the
            // first row is ever read.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // These checks call equals on the decoded string, so a Uri with a null authority gives
        // false instead of throwing.
        return StringDecryptor.decode("").equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecryptor.decode("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecryptor.decode("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecryptor.decode("").equals(uri.getAuthority());
    }


    /**
     * Any exception is printed and turned into null, including a failed decode with a nonzero
     * angle, which fails inside rotateBitmap and lands in the catch.
     */
    public static Bitmap decodeSampledRotated(String pathName, int reqWidth, int reqHeight) {
        try {
            int angle = readExifRotation(pathName);
            Bitmap resultBitmap = decodeSampledBitmap(pathName, reqWidth, reqHeight);
            if (angle == 0) {
                return resultBitmap;
            } else {
                return rotateBitmap(angle, resultBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        try {
            File file = new File(pathName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int inSampleSize = 1;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            // 读取占用内存小的bitmap，目的是计算inSampleSize
            FileInputStream input = new FileInputStream(file);
            BitmapFactory.decodeStream(input, null, options);
            input.close();
            // 根据计算出的长宽和目标bitmap长宽，计算合适的inSampleSize
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            // 根据参数构造bitmap
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            input = new FileInputStream(file);
            Bitmap resultBitmap = BitmapFactory.decodeStream(input, null,
                    options2);
            input.close();

            return resultBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int readExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // Reads the orientation from the attribute named by the decoded string, defaulting to
            // ORIENTATION_NORMAL when it is absent.
            int orientation = exifInterface.getAttributeInt(
                    StringDecryptor.decode(""),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                // Flipped and transposed orientations map to 0, as does an IOException, so callers
                // get 0, 90, 180 or 270 only.
                default:
                    rotation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The rotation is logged at error level on every call, before it is returned.
        Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + rotation);
        return rotation;
    }

    /**
     * 将指定图片处理成圆角图片返回
     *
     * @param bitmap 图片
     * @param radius 半径
     * @return 圆角图片
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, float radius) {
        // Uses the same opaque-mask and SRC_IN technique as cropRoundBitmap but keeps the original
        // size, since the same rect serves as both source and destination.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建一个和原始图片一样大小位图
        Canvas canvas = new Canvas(output);
        // 创建带有位图的画布
        Paint paint = new Paint();
        // 创建画笔
        Rect rect = new Rect(0, 0, width, height);
        // 创建一个和原始图片一样大小的矩形
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

}
