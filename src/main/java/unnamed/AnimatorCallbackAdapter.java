/*
 * Gives empty versions of the four animator callbacks, so a subclass overrides only the ones it
 * needs; every method here ignores the animation it is given.
 */
package unnamed;

/**
 * Adapter that provides empty implementations of
 * {@link AdAnimationHost.AnimatorListenerCallback}.
 */
public abstract class AnimatorCallbackAdapter implements AdAnimationHost.AnimatorListenerCallback {

    @Override
    public void onAnimationStart(final AdAnimationHost animation) {
    }

    @Override
    public void onAnimationEnd(final AdAnimationHost animation) {
    }

    @Override
    public void onAnimationCancel(final AdAnimationHost animation) {
    }

    @Override
    public void onAnimationRepeat(final AdAnimationHost animation) {
    }

}
