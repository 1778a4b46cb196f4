/*
 * Reads and writes plain text on the system clipboard through ClipboardManager, which both methods
 * look up on every call. When the service is unavailable, reading returns null and writing does
 * nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

	/**
	 * 获得剪切板的内容
	 *
	 * @param context 上下文
	 * @return 获得剪切板的内容
	 */
	public static String getClipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		String text = null;
		if (clipboard == null) {
			return null;
		}
		ClipData primaryClip = clipboard.getPrimaryClip();
		// Only the first item's text is used. Null comes back when there is no clip, the clip has
		// no items, or the first item carries no text.
		if (primaryClip != null && primaryClip.getItemCount() > 0) {
			ClipData.Item textItem = primaryClip.getItemAt(0);
			if (textItem != null) {
				CharSequence itemText = textItem.getText();
				if (itemText != null) {
					text = itemText.toString();
				}
			}
		}
		return text;
	}

	/**
	 * Copy a string to system clipboard
	 *
	 * @param context context
	 * @param text    text
	 */
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text replaces the current primary clip as plain text. "Label" is the clip's
		// description, not part of the content.
		ClipData clipData = ClipData.newPlainText("Label", text);
		if (clipboard != null) {
			clipboard.setPrimaryClip(clipData);
		}
	}

}
