/*
 * Clips an image view to a circle or to a rounded rectangle with per-corner pixel radii. Setters
 * store the shape and call invalidate, and onDraw rebuilds the clip from the current size on every
 * pass.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片: 圆形、统一圆角或四个角各自的圆角 (px)
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private boolean autoCircle;
    /**
     * Holds eight values, an x and y radius per corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left. If all are zero the corners stay square.
     */
    private final float[] radii = new float[8];

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setPartCorners(corner, corner, corner, corner);
    }

    public void setPartCorners(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        // The parameters give the left corners first and then the right ones, so they are
        // rearranged into the clockwise order the path needs.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (autoCircle) {
            // A 200 by 100 view gets radius 50 centred at (100, 50), so the circle fits the
            // shorter side.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
