/*
 * Parses the url string as JSON. When its action field equals one decoded value, it builds an
 * Intent carrying a position ID, a SceneAdPath, the nested object's fields and a url extra, then
 * asks the ISupportService module to open the SignFuli activity. It returns true once that call
 * returns, and false for any other action or any exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchIntentHelper;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

/**
 * url为json
 *
 */
public class SignFuliUriHandler extends BaseUrlHandler {
    @Override
    public boolean handleUrl(Context context, String url) {
        try {
            JSONObject urlObject = new JSONObject(url);
            String action = urlObject.optString(StringDecryptor.decode(""));

            if (!TextUtils.isEmpty(action) && action.equals(StringDecryptor.decode(""))) {
                JSONObject sceneAdObject = urlObject.optJSONObject(StringDecryptor.decode(""));

                SceneAdPath adPath = new SceneAdPath();
                String positionId = null;

                // All three nested fields are read only when the nested object exists; otherwise
                // positionId stays null and the path stays unfilled.
                if (sceneAdObject != null) {
                    String activityEntrance = sceneAdObject.optString(StringDecryptor.decode(""));
                    String activitySource = sceneAdObject.optString(StringDecryptor.decode(""));
                    adPath.setActivityEntrance(activityEntrance);
                    adPath.setActivitySource(activitySource);
                    positionId = sceneAdObject.optString(StringDecryptor.decode(""));
                }

                Intent intent = new Intent();
                // positionId can be null here when the nested object is missing.
                intent.putExtra(StringDecryptor.decode(""), positionId);
                intent.putExtra(StringDecryptor.decode(""), adPath);
                // sceneAdObject may be null at this point if the nested key was absent.
                LaunchIntentHelper.putJsonExtras(intent, sceneAdObject);
                LaunchIntentHelper.putUrlExtra(intent, StringDecryptor.decode(""), null);
                // Uses the caller's context as passed in; no application context is looked up
                // here.
                ModuleService.getService(ISupportService.class).openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            // Errors from parsing or from opening the activity end here, so the caller sees false.
            e.printStackTrace();
        }
        return false;
    }
}
