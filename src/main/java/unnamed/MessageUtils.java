/*
 * Shows a short toast built from an optional title and a message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class MessageUtils {

    public static void showMessage(Context context, String title, String message) {
        // A null context is ignored and no toast is shown.
        if (context == null) {
            return;
        }
        // An empty or null title shows only the message; otherwise the title and the message go on
        // two lines.
        String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
