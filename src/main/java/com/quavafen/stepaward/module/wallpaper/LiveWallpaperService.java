/*
 * Renders a live wallpaper: each engine builds a helper surface view on creation and, when it
 * becomes visible with a live surface, locks the engine's surface canvas, paints a bitmap taken
 * from WallpaperSource and posts the canvas. In preview mode it also paints a Lottie animation
 * loaded synchronously from an asset, and the animation's update listener repaints the bitmap plus
 * the current frame on each tick while the preview stays visible. Non-preview engines register the
 * service with WallpaperSource and use the system wallpaper drawable when the source has no
 * bitmap. The surfaceDestroyed and canvasLocked flags, shared by the engine and its inner view,
 * gate drawing and pair each lockCanvas with one unlockCanvasAndPost.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.base.utils.DisplayUtils;
import com.obraren.step_obraren.StringDecryptor;

public class LiveWallpaperService extends WallpaperService {
    private static final String TAG = StringDecryptor.decode("");

    /**
     * Refetched from WallpaperSource by every draw path before painting, so draws do not rely on
     * the value fetched in onCreate.
     */
    private Bitmap wallpaperBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, StringDecryptor.decode(""));
        wallpaperBitmap = WallpaperSource.getInstance().getBitmap();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, StringDecryptor.decode(""));
    }

    public class LiveEngine extends Engine {
        private final Context context;
        public Rect bounds = new Rect();
        private SurfaceViewTemplate templateView;
        /**
         * Set by the engine's surface callbacks; while true, visibility changes and animation
         * ticks skip drawing.
         */
        private boolean surfaceDestroyed = false;
        /**
         * True between a lockCanvas and its unlockCanvasAndPost; checked so a canvas is locked at
         * most once and posted only if it was locked.
         */
        private boolean canvasLocked = false;


        LiveEngine(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Detaches any previous template before replacing it, so an engine keeps only one
         * template.
         */
        private void createTemplate() {
            if (templateView != null) {
                templateView.detachFromWindow();
                templateView = null;
            }
            templateView = new SurfaceViewTemplate(context);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            createTemplate();

            // Only the real wallpaper, not a preview, registers with WallpaperSource.
            if(!isPreview()){
                WallpaperSource.getInstance().register(LiveWallpaperService.this);
            }

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceDestroyed = false;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceDestroyed = true;
            LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode("") + visible);
            // Draws only on becoming visible with a live surface; becoming hidden does not clear
            // or stop anything here.
            if (templateView != null && visible && !surfaceDestroyed) {
                templateView.drawFrame();

            }
        }

        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {

            private SurfaceHolder surfaceHolder;
            private Canvas canvas;
            /**
             * Created anew on each startLottieAnimation call; drawLottieFrame draws its current
             * frame.
             */
            private LottieDrawable lottieDrawable;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
            }

            /**
             * Refetches the bitmap and paints it at the origin on the canvas that drawFrame has
             * locked.
             */
            private void drawWallpaperBitmap(){
                wallpaperBitmap = WallpaperSource.getInstance().getBitmap();
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            private void startLottieAnimation() {
                canvas.save();

                // On the ROM family RomUtils reports, at API 27 or 28, the animation sits near the
                // top right (x is screen width minus dp2px(120), y is dp2px(5)); elsewhere it sits
                // near the bottom, e.g. with dp2px(120) returning 240 on a 2000-pixel-tall screen,
                // y is 1760.
                if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
                    canvas.translate(ScreenUtils.getScreenWidth() - DisplayUtils.dp2px(120), DisplayUtils.dp2px(5));
                } else {
                    canvas.translate(DisplayUtils.dp2px(185), ScreenUtils.getScreenHeight() - DisplayUtils.dp2px(120));
                }
                lottieDrawable = new LottieDrawable();
                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                lottieDrawable.setCallback(this);
                // Draws the composition at half size within bounds of 140 by 120 dp.
                lottieDrawable.setScale(0.5f);
                lottieDrawable.setBounds(0, 0, DisplayUtils.dp2px(140), DisplayUtils.dp2px(120));

                // Loads the composition synchronously on the calling thread; getValue is null when
                // loading fails.
                LottieResult<LottieComposition> lottieResult = LottieCompositionFactory.fromAssetSync(getContext(), StringDecryptor.decode(""));
                lottieDrawable.setComposition(lottieResult.getValue());
                lottieDrawable.setRepeatCount(ValueAnimator.INFINITE);
                // Each animator tick routes through onAnimationFrame, which repaints only while
                // the preview is visible.
                lottieDrawable.addAnimatorUpdateListener((ValueAnimator animation) -> {
                    onAnimationFrame(animation);
                });
                // Paints the first frame into the canvas drawFrame locked, inside the translated
                // save/restore, before start begins ticking.
                lottieDrawable.draw(canvas);
                canvas.restore();
                lottieDrawable.start();
            }

            private void onAnimationFrame(ValueAnimator animation) {
                // Skips ticks for non-preview engines, hidden engines and destroyed surfaces, so
                // the animation repaints only a visible preview.
                if (!isPreview() || !isVisible() || surfaceDestroyed) {
                    return;
                }

                drawLottieFrame();

            }

            private void drawWallpaper(Canvas canvas){
                Paint mWallpaperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mWallpaperPaint.reset();
                wallpaperBitmap = WallpaperSource.getInstance().getBitmap();
                // With no bitmap from WallpaperSource, falls back to the system wallpaper, cast to
                // BitmapDrawable to get its pixels.
                if (wallpaperBitmap == null) {
                    Drawable drawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                    wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
                }

                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            private void drawLottieFrame() {
                if (canvas != null && surfaceHolder != null) {
                    try {
                        // Locks a canvas only if none is held; the finally block posts it and
                        // clears the flag, so each tick is one lock, draw and post cycle.
                        if (!canvasLocked) {
                            canvas = surfaceHolder.lockCanvas();
                            canvasLocked = true;
                        }
                        // Repaints the full bitmap first so the previous animation frame is
                        // covered before the new one is drawn.
                        wallpaperBitmap = WallpaperSource.getInstance().getBitmap();
                        canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
                        canvas.save();
                        if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
                            canvas.translate(ScreenUtils.getScreenWidth() - DisplayUtils.dp2px(120), DisplayUtils.dp2px(5));
                        } else {
                            canvas.translate(DisplayUtils.dp2px(185), ScreenUtils.getScreenHeight() - DisplayUtils.dp2px(120));
                        }
                        lottieDrawable.draw(canvas);
                        canvas.restore();
                    } catch (Exception e) {
                        // Errors are logged; the finally block still releases any locked canvas.
                        LogUtils.e(e.getMessage());
                    } finally {
                        if (canvasLocked && canvas != null) {
                            surfaceHolder.unlockCanvasAndPost(canvas);
                            canvasLocked = false;
                        }
                    }
                }
            }

            @Override
            public SurfaceHolder getHolder() {
                // Returns the engine's surface holder instead of this view's own, so drawing
                // targets the wallpaper surface.
                return getSurfaceHolder();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }

            public void detachFromWindow() {
                // Runs the view's detach hook so the engine can discard this template.
                super.onDetachedFromWindow();
            }

            void drawFrame() {
                LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                try {
                    surfaceHolder = getHolder();
                    if (surfaceHolder == null) {
                        return;
                    }
                    // Registers this view for holder callbacks, which here only log or do nothing.
                    surfaceHolder.addCallback(this);
                    if (!canvasLocked) {
                        canvas = surfaceHolder.lockCanvas();
                        canvasLocked = true;
                    }

                    // lockCanvas returns null when the surface is unavailable; nothing is drawn
                    // then, and the finally check skips the post.
                    if (canvas == null) {
                        return;
                    }

                    // A preview draws the bitmap plus a newly started animation; the real
                    // wallpaper draws only the bitmap, with the system wallpaper as fallback.
                    if (isPreview()) {
                        LogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        drawWallpaperBitmap();
                        startLottieAnimation();
                    }

                    if(!isPreview()){
                        drawWallpaper(canvas);
                    }


                } catch (Exception e) {
                    // Drawing errors are ignored; the canvas is still released below.
                } finally {
                    // Posts the locked canvas once and clears the flag so the next draw can lock
                    // again.
                    if (canvasLocked && canvas != null && surfaceHolder != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                        canvasLocked = false;
                    }
                }
            }
        }
    }
}
