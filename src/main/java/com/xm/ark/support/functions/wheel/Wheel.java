/*
 * Draws a prize wheel inside a width-by-width square: a background bitmap, then one rotated prize
 * image per sector. setWheelImages fixes the sector geometry and starts asynchronous image loads;
 * each finished load triggers a redraw, and onDraw lazily builds a rotated copy and a target
 * rectangle for each sector, cached by index. startLottery and startRotate animate a spin and call
 * the listener given to initParams when it ends. destroy recycles the bitmaps and nulls the
 * collections, after which onDraw and load callbacks do nothing.
 */
package com.xm.ark.support.functions.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.common.IWheelStopListener;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ImageLoadCallback;


public class Wheel extends View {
    /**
     * Decoded in onSizeChanged, so it is only set once the view has been laid out.
     */
    Bitmap backgroundBitmap;
    RectF wheelBounds;
    int currentAngle = 0;
    private float viewHeight;
    private float viewWidth;
    private float displayDensity = getContext().getResources().getDisplayMetrics().density;
    private ObjectAnimator rotateAnimator;

    private IWheelStopListener stopListener;
    /**
     * Pixel distance from the wheel centre to each prize image centre, read from a dimension
     * resource.
     */
    float giftDistance = getContext().getResources().getDimensionPixelSize(R.dimen.sceneadsdk_wheel_gift_distance);
    private int giftSize = getContext().getResources().getDimensionPixelSize(R.dimen.sceneadsdk_wheel_gift_size);

    private Paint paint;
    private List<String> images;
    /**
     * bitmaps maps an image URL to its loaded bitmap; rotatedBitmaps and sectorRects map a sector
     * index, stored as a string, to its rotated copy and its drawing rectangle.
     */
    private Map<String, Bitmap> bitmaps;
    private Map<String, Bitmap> rotatedBitmaps;
    private Map<String, RectF> sectorRects;

    private int sectorAngle;
    private int startOffset;

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        images = new ArrayList<>();
        bitmaps = new HashMap<>();
        rotatedBitmaps = new HashMap<>();
        sectorRects = new HashMap<>();
    }

    /**
     * Fills in sectors whose rotated bitmap is still missing and returns at once when every sector
     * has one. Sector j is centred at -90 + j*angle degrees: with 8 sectors (angle 45) sector 0
     * sits at -90, straight up because canvas y grows downward, and is not rotated, while sector 2
     * sits at 0, to the right, and is rotated 90 degrees.
     */
    private void prepareSectors(int startAngle, int angle) {
        if (rotatedBitmaps.size() == images.size()) {
            return;
        }
        int endAngle = -(angle / 2 + 90);
        for (int j = 0; j < images.size(); j++) {
            if (rotatedBitmaps.get(String.valueOf(j)) == null) {
                Matrix matrix = new Matrix();
                int averageAngle = endAngle + angle / 2;
                double rad = (averageAngle / 360.0f) * Math.PI * 2;
                float height = (float) (Math.sin(rad) * giftDistance);
                float width = (float) (Math.cos(rad) * giftDistance);

                // The target square grows to hold the rotated image's bounding box, with side
                // giftSize*(|sin|+|cos|): giftSize at -90 degrees, about 1.41*giftSize at -45.
                float totalSpace = (float) ((giftSize * 2) * (Math.abs(Math.sin(rad)) + Math.abs(Math.cos(rad))));
                float space = (totalSpace - giftSize * 2) / 2;
                RectF rectSmall = new RectF(viewWidth / 2 + width - (space + giftSize) / 2, viewWidth / 2 + height - (space + giftSize) / 2,
                        viewWidth / 2 + width + (space + giftSize) / 2, viewWidth / 2 + height + (space + giftSize) / 2);

                matrix.postRotate(averageAngle + 90);

                // endAngle advances even when an image has not loaded yet, so later sectors keep
                // their positions and the missing ones are retried on the next draw.
                endAngle = endAngle + angle;
                String image = images.get(j);
                if (image != null) {
                    Bitmap bitmap = bitmaps.get(image);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Bitmap bitmapRotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        rotatedBitmaps.put(String.valueOf(j), bitmapRotate);
                        sectorRects.put(String.valueOf(j), rectSmall);
                    }
                }
            } else {
                endAngle = endAngle + angle;
            }
        }
    }

    /**
     * Recycles the loaded and rotated bitmaps and nulls every collection; afterwards onDraw
     * returns early and pending load callbacks discard their results.
     */
    public void destroy() {
        if (images != null) {
            images.clear();
            images = null;
        }
        if (bitmaps != null) {
            Iterator iter = bitmaps.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry bitmaps = (Map.Entry) iter.next();
                Bitmap bitmap = (Bitmap) bitmaps.getValue();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;
        }
        if (rotatedBitmaps != null) {
            Iterator iter = rotatedBitmaps.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry bitmaps = (Map.Entry) iter.next();
                Bitmap bitmap = (Bitmap) bitmaps.getValue();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            rotatedBitmaps.clear();
            rotatedBitmaps = null;
        }
        if (sectorRects != null) {
            sectorRects.clear();
            sectorRects = null;
        }
    }

    public void initParams(IWheelStopListener listener) {

        this.stopListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (images == null || images.isEmpty()) {
            return;
        }
        canvas.drawBitmap(backgroundBitmap, null, wheelBounds, paint);

        // Runs on every draw so that images which finished loading since the last draw get their
        // rotated copies.
        prepareSectors(startOffset, sectorAngle);
        for (int j = 0; j < images.size(); j++) {
            // A sector with no usable rotated bitmap or rectangle is skipped, leaving only the
            // background in that slot.
            if (rotatedBitmaps.get(String.valueOf(j)) == null || rotatedBitmaps.get(String.valueOf(j)).isRecycled() || sectorRects.get(String.valueOf(j)) == null) {
                continue;
            }

            canvas.drawBitmap(rotatedBitmaps.get(String.valueOf(j)), null, sectorRects.get(String.valueOf(j)), paint);



        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        this.viewHeight = h;
        wheelBounds = new RectF(0, 0, viewWidth, viewWidth);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.scene_ad_sdk__wheel_bg_line);
    }


    /**
     * Runs only while images is empty, so later calls are ignored. configs.size() is the divisor,
     * so the list must not be empty; with 8 configs sectorAngle is 45 and startOffset is -112,
     * because 45/2 truncates to 22.
     */
    public void setWheelImages(List<WheelDataBean.Configs> configs) {
        if (images.isEmpty()) {
            sectorAngle = 360 / configs.size();
            startOffset = -((sectorAngle / 2) + 90);
            for (int i = 0; i < configs.size(); i++) {
                String url = configs.get(i).getImg();
                images.add(url);
                // Each completed load stores the bitmap under its URL and asks for a redraw;
                // postInvalidate works from any thread.
                ImageLoader.getInstance().loadImage(url, ImageOptionUtils.getDefaultOption(), new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (bitmaps != null) {
                            bitmaps.put(imageUri, loadedImage);
                            Wheel.this.postInvalidate();
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the number of sector URLs as the sector count.
     */
    public void startLottery(int targetIndex) {
        startRotate(images.size(), targetIndex);
    }

    public void startRotate(int targetCount, int index) {
        Random random = new Random();
        // Integer math: with 8 sectors and index 2 the target is 45*6 = 270 degrees, and index 0
        // gives 360.
        final int targetAngle = 360 / targetCount * (targetCount - index);

        // Adds 5 to 9 whole turns, so five turns plus 270 gives a stop angle of 2070.
        int randomint = 5 + random.nextInt(5);
        double sweepAngle = randomint * 360;

        int stopAngles = (int) sweepAngle + targetAngle;
        // Animates the property named by the resolved string on this view, from currentAngle to
        // stopAngles.
        rotateAnimator = ObjectAnimator.ofFloat(this, SceneStringResolver.decode(""), currentAngle, stopAngles);

        // The extra turns are whole multiples of 360, so targetAngle equals stopAngles modulo 360
        // and the next spin starts from the same orientation.
        currentAngle = targetAngle;
        rotateAnimator.setDuration(5000);
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        rotateAnimator.setInterpolator(accelerateDecelerateInterpolator);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Calls the listener given to initParams, so initParams has to run before a spin
                // ends.
                stopListener.wheelRunStop();
            }
        });
        rotateAnimator.start();
    }
}
