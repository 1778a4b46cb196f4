/*
 * Adapts the platform ViewPropertyAnimator to the ViewPropertyAnimatorCompat API while holding the
 * view and its animator only weakly. Each builder method looks up the animator, forwards the call
 * if it is still reachable, and returns this so calls chain. Once a referent is gone, calls do
 * nothing and the getters return NO_DURATION. The pivot and elevation setters skip the animator
 * and set the view at once. setListener adapts the compat callback to the platform listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

class ViewPropertyAnimatorWrapper extends ViewPropertyAnimatorCompat {

    /**
     * The animator obtained once from view.animate() at construction; every property call is
     * queued on this one instance.
     */
    private final WeakReference<ViewPropertyAnimator> animatorRef;
    /**
     * Kept separately for the setters that write straight to the view rather than through the
     * animator.
     */
    private final WeakReference<View> viewRef;

    /**
     * Returned by getDuration and getStartDelay when the animator has been collected, so callers
     * can tell it apart from a real zero.
     */
    private static final long NO_DURATION = -1;

    /**
     * Both references are taken here, so the view must be non-null and the wrapper is bound to
     * this one view for its whole life.
     */
    ViewPropertyAnimatorWrapper(View view) {
        animatorRef = new WeakReference<>(view.animate());
        viewRef = new WeakReference<>(view);
    }

    /**
     * Stops any running animation on the view; with no animator left there is nothing to cancel.
     */
    @Override
    public void cancel() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Animates to an absolute alpha, unlike alphaBy, which adds to the current value.
     */
    @Override
    public ViewPropertyAnimatorCompat alpha(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alpha(value);
        }
        return this;
    }

    /**
     * Reports the animator's configured duration, or -1 through NO_DURATION once it is
     * unreachable.
     */
    @Override
    public long getDuration() {
        ViewPropertyAnimator animator = animatorRef.get();
        return animator != null ? animator.getDuration() : NO_DURATION;
    }

    @Override
    public ViewPropertyAnimatorCompat translationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationX(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationY(value);
        }
        return this;
    }

    /**
     * Passing null detaches any listener. The platform animator keeps a listener for later
     * animations on the same view, so a caller that sets one should clear it when done.
     */
    @Override
    public ViewPropertyAnimatorCompat setListener(
            final AdAnimationHost.AnimatorListenerCallback listener) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            if (listener == null) {
                animator.setListener(null);
            } else {
                // Each platform event maps one to one onto the compat callback, but the Animator
                // argument is dropped and null is passed instead, so callbacks must not depend on
                // it.
                animator.setListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                        listener.onStart(null);
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        listener.onEnd(null);
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {
                        listener.onCancel(null);
                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {
                        listener.onRepeat(null);
                    }
                });
            }

        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat setInterpolator(Interpolator interpolator) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleX(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleY(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotation(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotation(value);
        }
        return this;
    }

    /**
     * Starts the queued animation now instead of waiting for the animator's own start on the next
     * frame.
     */
    @Override
    public void start() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public ViewPropertyAnimatorCompat rotationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationY(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat x(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.x(value);
        }
        return this;
    }

    /**
     * Applies to this and later animations run by the same animator.
     */
    @Override
    public ViewPropertyAnimatorCompat setDuration(long duration) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setDuration(duration);
        }
        return this;
    }

    /**
     * Same fallback as getDuration: -1 when the animator is gone.
     */
    @Override
    public long getStartDelay() {
        ViewPropertyAnimator animator = animatorRef.get();
        return animator != null ? animator.getStartDelay() : NO_DURATION;
    }

    /**
     * Not animated: the pivot changes immediately on the view, so call it before the scale or
     * rotation it should affect.
     */
    @Override
    public ViewPropertyAnimatorCompat pivotX(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.setPivotX(value);
        }
        return this;
    }

    /**
     * Immediate, like pivotX.
     */
    @Override
    public ViewPropertyAnimatorCompat pivotY(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.setPivotY(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat setStartDelay(long startDelay) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setStartDelay(startDelay);
        }
        return this;
    }

    /**
     * Set directly on the view with no animation, unlike translationZ, which moves the same Z axis
     * over the animation's duration.
     */
    @Override
    public ViewPropertyAnimatorCompat elevation(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.setElevation(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationZ(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationZ(value);
        }
        return this;
    }

    /**
     * Forwards to rotation(), which on the platform animator already turns the view about its Z
     * axis.
     */
    @Override
    public ViewPropertyAnimatorCompat rotationZ(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotation(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat withLayer(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationY(value);
        }
        return this;
    }

    /**
     * Relative change: adds value to the current alpha when the animation runs.
     */
    @Override
    public ViewPropertyAnimatorCompat alphaBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alphaBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationXBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationYBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationZBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationZBy(value);
        }
        return this;
    }

    /**
     * One ratio is applied to both axes, so for example 0.5 adds 0.5 to scaleX and to scaleY
     * together.
     */
    @Override
    public ViewPropertyAnimatorCompat scaleBy(float ratio) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleXBy(ratio).scaleYBy(ratio);
        }
        return this;
    }
}
