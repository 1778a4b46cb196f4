/*
 * Renders a countdown value into the TextView held by the WeakCountdownView base, formatting it
 * with a decoded pattern, and hides the view once the value drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.obraren.step_obraren.StringDecryptor;

public class CountTextRenderer extends WeakCountdownView {
    public CountTextRenderer(TextView textView) {
        super(textView);
    }

	@Override
	public void render(int remaining) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecryptor.decode("HVRL"),
				remaining));
        }
        // A negative value means the countdown has ended; the text is still set first, and then
        // the view is hidden.
        if (remaining < 0) {
			ViewUtils.hide(textView);
        }
    }
}
