/*
 * Parses the url string as a JSON object. When its action field equals one decoded value, it
 * launches BqGameLauncher with a position ID and an entrance and source path read from a nested
 * object. It returns true only after the launch; any other action, or JSON that cannot be parsed,
 * gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.bqgame.BqGameLauncher;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

/**
 * url为json
 *
 */
public class SceneAdUriHandler extends BaseUrlHandler {
    @Override
    public boolean handleUrl(Context context, String url) {
        try {
            JSONObject urlObject = new JSONObject(url);
            // optString returns an empty string for a missing key, so the isEmpty check also
            // covers an absent action.
            String action = urlObject.optString(StringDecryptor.decode(""));

            if (!TextUtils.isEmpty(action) && action.equals(StringDecryptor.decode(""))) {
                JSONObject sceneAdObject = urlObject.optJSONObject(StringDecryptor.decode(""));

                SceneAdPath adPath = new SceneAdPath();
                String positionId = null;

                // Without the nested object the launch still happens, with a null position ID and
                // an unfilled SceneAdPath.
                if (sceneAdObject != null) {
                    positionId = sceneAdObject.optString(StringDecryptor.decode(""));
                    String activityEntrance = sceneAdObject.optString(StringDecryptor.decode(""));
                    String activitySource = sceneAdObject.optString(StringDecryptor.decode(""));
                    adPath.setActivityEntrance(activityEntrance);
                    adPath.setActivitySource(activitySource);
                }

                // Uses the application from SceneAdSdk, not the context passed in.
                BqGameLauncher.launch(SceneAdSdk.getApplication(), positionId, adPath);

                return true;
            }
        } catch (Exception e) {
            // Both parse errors and errors thrown by the launch end here and become false, so a
            // failed launch is reported as not handled.
            e.printStackTrace();
        }
        return false;
    }
}
