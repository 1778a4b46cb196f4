/*
 * A bitmap displayer for Universal Image Loader. It sets the image at once, then fades its view in
 * from transparent to opaque. The fade runs only for load sources (network, disc cache, memory
 * cache) whose animate flag is on. The static fadeIn helper holds the animation and can be used on
 * any view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeInDisplayer implements BitmapDisplayer {

    private final int duration;
    private final boolean animateNetwork;
    private final boolean animateDisc;
    private final boolean animateMemory;

    public FadeInDisplayer(int durationMillis) {
        // Fades in for all three sources by default.
        this(durationMillis, true, true,  true);
    }

    public FadeInDisplayer(int durationMillis, boolean animateNetwork, boolean animateDisc, boolean animateMemory) {
        this.duration = durationMillis;
        this.animateNetwork = animateNetwork;
        this.animateDisc = animateDisc;
        this.animateMemory = animateMemory;
    }

    public static void fadeIn(View view, int durationMillis) {
        // A null view is ignored, so callers may pass getWrappedView() without checking it.
        if (view != null) {
            AlphaAnimation a = new AlphaAnimation(0, 1);
            a.setDuration((long)durationMillis);
            a.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(a);
        }
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

        imageAware.setImageBitmap(bitmap);

        // The empty branch runs when no enabled flag matches the source. For example, with
        // animateMemory false and loadedFrom MEMORY_CACHE, the bitmap is shown with no fade.
        if ((!animateNetwork || loadedFrom != LoadedFrom.NETWORK)
                && (!animateDisc || loadedFrom != LoadedFrom.DISC_CACHE)
                && (!animateMemory || loadedFrom != LoadedFrom.MEMORY_CACHE)) {
        } else {
            fadeIn(imageAware.getWrappedView(), duration);
        }
    }
    
}
