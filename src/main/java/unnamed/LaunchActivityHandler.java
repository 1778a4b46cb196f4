package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

/**
 * Treats the url as a JSON object string. When one field equals an expected value, it starts a
 * fixed activity of this app in a new task and returns true. Unparsable text, a missing or
 * different value, or any exception gives false.
 */
public class LaunchActivityHandler extends BaseUrlHandler {

    @Override
    public boolean handleUrl(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            String targetValue = jsonObject.optString(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(targetValue) && targetValue.equals(StringDecryptor.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecryptor.decode(""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
