/*
 * Builds a single animator that slides a view up from one measured height below its place to its
 * resting position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideUpAnimation implements AnimationFactory2 {

    @Override
    public Animator[] createAnimators(View v) {
        // A view that has not been measured yet has height 0, so the animation moves nothing.
        return new Animator[] {ObjectAnimator.ofFloat(v, "translationY", v.getMeasuredHeight(), 0)};
    }
}
