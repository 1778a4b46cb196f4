package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

/**
 * 属性动画管理基类
 */
public abstract class ViewPropertyAnimatorCompat {

    private static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorCache
            = new WeakHashMap<>(0);

    public static ViewPropertyAnimatorCompat from(View v) {
        ViewPropertyAnimatorCompat vpa = animatorCache.get(v);
        if (vpa == null) {
            int sdkInt = Integer.valueOf(android.os.Build.VERSION.SDK);
            if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                vpa = new ViewPropertyAnimatorWrapper(v);
            } else if (sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
                vpa = new ViewPropertyAnimatorHoneycomb(v);
            } else {
                vpa = new ViewPropertyAnimatorBase(v);
            }
            animatorCache.put(v, vpa);
        }
        return vpa;
    }

    public abstract ViewPropertyAnimatorCompat setDuration(long duration);

    public abstract ViewPropertyAnimatorCompat setInterpolator(Interpolator interpolator);

    public abstract ViewPropertyAnimatorCompat setStartDelay(long startDelay);

    public abstract ViewPropertyAnimatorCompat alpha(float alpha);

    public abstract ViewPropertyAnimatorCompat alphaBy(float value);

    public abstract ViewPropertyAnimatorCompat translationX(float value);

    public abstract ViewPropertyAnimatorCompat translationXBy(float value);

    public abstract ViewPropertyAnimatorCompat translationY(float value);

    public abstract ViewPropertyAnimatorCompat translationYBy(float value);

    public abstract ViewPropertyAnimatorCompat rotation(float value);

    public abstract ViewPropertyAnimatorCompat scaleY(float value);

    public abstract ViewPropertyAnimatorCompat scaleBy(float value);

    public abstract ViewPropertyAnimatorCompat x(float value);

    public abstract ViewPropertyAnimatorCompat scaleX(float value);

    public abstract ViewPropertyAnimatorCompat pivotX(float value);

    public abstract ViewPropertyAnimatorCompat rotationX(float value);

    public abstract ViewPropertyAnimatorCompat pivotY(float value);

    public abstract ViewPropertyAnimatorCompat rotationY(float value);

    public abstract ViewPropertyAnimatorCompat setListener(AdAnimationHost.AnimatorListenerCallback listener);

    public abstract ViewPropertyAnimatorCompat elevation(float value);

    public abstract ViewPropertyAnimatorCompat translationZ(float value);

    public abstract ViewPropertyAnimatorCompat translationZBy(float value);

    public abstract ViewPropertyAnimatorCompat withLayer(float value);

    public abstract ViewPropertyAnimatorCompat rotationZ(float value);

    public abstract void start();

    public abstract void cancel();

    public abstract long getDuration();

    public abstract long getStartDelay();

}
