/*
 * Turns a JSON command into an Activity launch. It accepts only a payload whose action matches one
 * expected value and that carries a params object. It copies many params entries into Intent
 * extras, then starts either a web-view screen or a push detail screen. The return value tells the
 * caller whether the command was handled; any parsing or launch exception is printed and reported
 * as false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchIntentHelper;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IJPushService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsUrlHelper;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

public class JsonIntentHandler extends BaseUrlHandler {

    @Override
    public boolean handleUrl(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.optString(StringDecryptor.decrypt(""));
            JSONObject params = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
            // Rejects an absent or empty action, any other action, or a missing params object,
            // leaving the command unhandled.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecryptor.decrypt("")) || null == params) {
                return false;
            }

            // optInt yields 0 when the key is absent, so such payloads take the non-1 branch
            // below.
            int jumpType = params.optInt(StringDecryptor.decrypt(""));
            // 获取意图
            Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decrypt(""), jumpType);

            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            String url = params.optString(StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), url);
            // Each flag is copied with an explicit default, so a missing key still puts a defined
            // true or false extra on the intent.
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
            String pathType = params.optString(StringDecryptor.decrypt(""));
            String sourcePositionId = params.optString(StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), pathType);
            intent.putExtra(StringDecryptor.decrypt(""), sourcePositionId);

            // Builds a tracking URL from the page URL and a scene path made from pathType and
            // sourcePositionId. It is stored as a separate extra next to the raw URL.
            String scn = StatisticsUrlHelper.buildUrl(url, new SceneAdPath(pathType, sourcePositionId));
            intent.putExtra(StringDecryptor.decrypt(""), scn);
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no default given, optBoolean gives false when the key is missing.
            intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt("")));
            // Also copies params onto the intent through LaunchIntentHelper, in addition to the
            // individual extras set above.
            LaunchIntentHelper.putJsonExtras(intent, params);

            LaunchIntentHelper.putUrlExtra(intent, StringDecryptor.decrypt(""), url);

            // jumpType 1 selects the style-1 web view and sets two more boolean extras to false.
            if (jumpType == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecryptor.decrypt(""), false);
                intent.putExtra(StringDecryptor.decrypt(""), false);
            } else {
                // 判断是否是通知跳转
                String status = params.optString(StringDecryptor.decrypt(""));
                // A matching status routes to the detail activity supplied by the registered
                // IJPushService and passes one more string from params. Any other status opens
                // CommonWebViewActivity.
                if (StringDecryptor.decrypt("").equals(status)) {
                    intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                    intent.setClass(context, ModuleService.getService(IJPushService.class).getDetailActivity());
                }else{
                    intent.setClass(context, CommonWebViewActivity.class);
                }
            }

            // Launch failures, such as an activity that cannot be resolved, are caught below, so
            // the method returns false instead of throwing.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
