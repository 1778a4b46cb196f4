/*
 * A base renderer that holds its countdown TextView only weakly. getTextView yields null when no
 * view was given or the view has been collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class WeakCountdownView implements Renderer {

    private WeakReference<TextView> mCountdownTvRef;

    public WeakCountdownView(TextView countdownTv) {
        if (countdownTv != null) {
            mCountdownTvRef = new WeakReference<>(countdownTv);
        }
    }

    protected TextView getTextView() {
        return (null == mCountdownTvRef) ? null : mCountdownTvRef.get();
    }
}
