/*
 * Process-wide singleton that caches the system wallpaper as a Bitmap on first request and holds a
 * weak reference to the registered LiveWallpaperService.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;

/**
 * 动态壁纸画的图：设为动态壁纸前的系统壁纸
 */
public class WallpaperSource {
    private static final WallpaperSource sInstance = new WallpaperSource();

    private Bitmap bitmap;
    private WeakReference<LiveWallpaperService> service;

    public static WallpaperSource getInstance() {
        return sInstance;
    }

    public Bitmap getBitmap() {
        // Loaded once. If the wallpaper drawable is not a BitmapDrawable, bitmap stays null and
        // the lookup repeats on the next call.
        if (bitmap == null) {
            Drawable drawable = WallpaperManager.getInstance(Utils.getApp()).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return bitmap;
    }

    public void register(LiveWallpaperService wallpaperService) {
        service = new WeakReference<>(wallpaperService);
    }
}
