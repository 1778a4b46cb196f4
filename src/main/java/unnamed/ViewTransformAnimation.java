/*
 * Applies stored alpha, pivot, rotation, scale and translation values to a View by attaching a
 * zero-duration, fill-after Animation whose transformation is recomputed each time the view draws.
 * getInstance keeps one instance per view in a weak map and replaces it when the view's current
 * animation is something else. Each transform setter first captures the current transformed
 * bounds, then updates its field, then invalidates the parent over the union of the old and new
 * bounds, so both the area left behind and the newly covered area are redrawn. computeTransform
 * builds the matrix in a fixed order: camera rotation about the pivot, then scale about the pivot,
 * then translation.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 通过绑定到 View 上的动画，对 View 施加平移、旋转、缩放和透明度变换。
 */
public final class ViewTransformAnimation extends Animation {
    // 系统版本是否低于 API 11
    public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < 11;


    /**
     * Weak keys let a view be collected while it is cached; each value refers to its view only
     * through a weak reference.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> ANIMATION_CACHE = new WeakHashMap<View, ViewTransformAnimation>();


    /**
     * A cached instance is reused only while it is still the view's active animation; if another
     * animation was set or the animation was cleared, a fresh instance with default values is
     * created, attached and cached.
     */
    public static ViewTransformAnimation getInstance(View view) {
        ViewTransformAnimation transform = ANIMATION_CACHE.get(view);

        if (transform == null || transform != view.getAnimation()) {
            transform = new ViewTransformAnimation(view);
            ANIMATION_CACHE.put(view, transform);
        }

        return transform;
    }


    /**
     * Held weakly so the animation does not keep the view alive; methods that need the view do
     * nothing or return 0 once it is gone.
     */
    private final WeakReference<View> viewRef;
    /**
     * Stays false until a pivot setter runs; while false, the pivot is the view's centre,
     * recomputed from its current size on every draw.
     */
    private boolean hasPivot;

    // 以下十个变量为属性值
    private float alpha;
    private float pivotX;
    private float pivotY;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float scaleX;
    private float scaleY;
    private float translationX;
    private float translationY;

    /**
     * Scratch objects are reused so that drawing and bounds calculation allocate nothing;
     * boundsBefore holds the bounds captured before a change.
     */
    private final Camera camera = new Camera();
    private final RectF boundsBefore = new RectF();
    private final RectF boundsAfter = new RectF();
    private final Matrix transformMatrix = new Matrix();

    /**
     * Starts from identity values: alpha and scale are 1 and everything else is 0. Zero duration
     * with fill-after keeps the transformation applied on every draw, and setAnimation binds it to
     * the view.
     */
    private ViewTransformAnimation(View view) {
        alpha = 1;
        scaleX = 1;
        scaleY = 1;
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }


    /**
     * The area is rounded outward with floor and ceil so fractional edges are still covered;
     * nothing happens if the view is gone or has no parent.
     */
    private void invalidateBounds() {
        View view = viewRef.get();
        if (view != null) {
            View parent = (View) view.getParent();
            if (parent != null) {
                RectF after = boundsAfter;
                calculateBounds(after, view);
                after.union(boundsBefore);
                parent.invalidate((int) Math.floor(after.left), (int) Math.floor(after.top),
                        (int) Math.ceil(after.right), (int) Math.ceil(after.bottom));
            }
        }
    }


    // 绑定的 View 绘制时会调用此方法，把当前属性值应用到变换上
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime is ignored; the result depends only on the stored property values.
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            computeTransform(t.getMatrix(), view);
        }
    }

    /**
     * 计算绘制view 的 transform 参数。
     */
    private void computeTransform(Matrix transform, View view) {
        final float w = view.getWidth(); //使用View 宽高或集合设置的轴心位置作为轴心参数。优先使用集合设置的
        final float h = view.getHeight();
        final boolean hasPivot = this.hasPivot;
        // Example: a 200 by 100 view with no pivot set rotates and scales about (100, 50).
        final float pX = hasPivot ? pivotX : w / 2f;
        final float pY = hasPivot ? pivotY : h / 2f;

        // 设置 x,y,z 轴的旋转角度，保存设到transform矩阵中。
        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotationZ;
        // When all three angles are zero the camera step is skipped and the incoming matrix is
        // left untouched.
        if ((rX != 0) || (rY != 0) || (rZ != 0)) {
            // 使用相机计算旋转，再平移使其绕轴心旋转
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(transform);
            // Translating by minus the pivot before the camera matrix and back afterwards makes
            // the rotation happen about the pivot rather than about the top-left corner.
            transform.preTranslate(-pX, -pY);
            transform.postTranslate(pX, pY);
            camera.restore();
        }

        // 缩放
        final float sX = scaleX;
        final float sY = scaleY;
        if ((sX != 1.0f) || (sY != 1.0f)) {
            transform.postScale(sX, sY);
            // This shift keeps the pivot fixed after scaling: with w 200, pX 100 and sX 2, sPX =
            // -(0.5) * 200 = -100, which moves the doubled view back left by half of its growth.
            final float sPX = -(pX / w) * ((w * sX) - w);
            final float sPY = -(pY / h) * ((h * sY) - h);
            transform.postTranslate(sPX, sPY);
        }

        // 移动
        transform.postTranslate(translationX, translationY);
    }


    /**
     * Setters call this before changing a value, so that invalidateBounds can also redraw the area
     * the view covered under the old values.
     */
    private void storeBounds() {
        View view = viewRef.get();
        if (view != null) {
            calculateBounds(boundsBefore, view);
        }
    }


    /**
     * 计算view 的 RectF
     * @param bounds
     * @param view
     */
    private void calculateBounds(RectF bounds, View view) {
        // Starts from the untransformed rectangle (0, 0, w, h), maps it through a freshly reset
        // matrix of the current transform, then offsets it by the view's left and top to get
        // parent coordinates.
        RectF before = bounds;
        before.left = 0;
        before.top = 0;
        before.right = view.getWidth();
        before.bottom = view.getHeight();

        Matrix matrix = transformMatrix;
        matrix.reset();
        computeTransform(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // 保证right > left ,bottom > top;
        if (bounds.right < bounds.left) {
            final float f = bounds.left;
            bounds.left = bounds.right;
            bounds.right = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Scroll values live on the view itself and are not stored here.
     */
    public int getScrollX() {
        View view = viewRef.get();
        if (view != null) {
            return view.getScrollX();
        }
        return 0;
    }

    public int getScrollY() {
        View view = viewRef.get();
        if (view != null) {
            return view.getScrollY();
        }
        return 0;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * Layout left plus translation, so left 30 and translationX 12 give 42; scroll, scale and
     * rotation are not included.
     */
    public float getX() {
        View view = viewRef.get();
        if (view != null) {
            return view.getLeft() + translationX;
        }
        return 0;
    }

    public float getY() {
        View view = viewRef.get();
        if (view != null) {
            return view.getTop() + translationY;
        }
        return 0;
    }

    /**
     * Alpha does not change bounds, so a plain invalidate of the view is enough instead of the
     * bounds capture used by the transform setters.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * The first call always goes through because hasPivot is still false, which switches from the
     * centre default to explicit pivots; setting only X leaves pivotY at its stored value, which
     * is 0 unless it was set.
     */
    public void setPivotX(float pivotX) {
        if (!hasPivot || this.pivotX != pivotX) {
            storeBounds();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateBounds();
        }
    }

    public void setPivotY(float pivotY) {
        if (!hasPivot || this.pivotY != pivotY) {
            storeBounds();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateBounds();
        }
    }

    /**
     * Each transform setter returns early when the value is unchanged, which avoids a needless
     * redraw.
     */
    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            storeBounds();
            this.rotationX = rotationX;
            invalidateBounds();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            storeBounds();
            this.rotationY = rotationY;
            invalidateBounds();
        }
    }

    public void setRotationZ(float rotationZ) {
        if (this.rotationZ != rotationZ) {
            storeBounds();
            this.rotationZ = rotationZ;
            invalidateBounds();
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            storeBounds();
            this.scaleX = scaleX;
            invalidateBounds();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            storeBounds();
            this.scaleY = scaleY;
            invalidateBounds();
        }
    }

    /**
     * Scrolls only along X and keeps the current Y scroll.
     */
    public void setScrollX(int value) {
        View view = viewRef.get();
        if (view != null) {
            view.scrollTo(value, view.getScrollY());
        }
    }


    public void setScrollY(int value) {
        View view = viewRef.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), value);
        }
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            storeBounds();
            this.translationX = translationX;
            invalidateBounds();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            storeBounds();
            this.translationY = translationY;
            invalidateBounds();
        }
    }

    /**
     * Converts an absolute position into a translation: a value of 50 with left 30 sets
     * translationX to 20.
     */
    public void setX(float value) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationX(value - view.getLeft());
        }
    }

    public void setY(float value) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationY(value - view.getTop());
        }
    }
}
