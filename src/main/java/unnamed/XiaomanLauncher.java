/*
 * Two static helpers around the content SDK's launchXiaoman call. startXiaoman opens the page for
 * a key and ignores a null or empty key. showEntrance fetches the entrance for a type
 * asynchronously. On success, it records a show or a click when action matches one of two fixed
 * strings, and then tracks the event through StatsTracker; errors are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.step_obraren.StringDecryptor;

public class XiaomanLauncher {
    public static void startXiaoman(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ContentSdk.api().launchXiaoman(key).startActivity(context);
    }

    /**
     * 获取入口并上报统计
     */
    public static void showEntrance(Context context, String action, String type, String key) {
        ContentSdk.api().launchXiaoman(type).getEntrance(context, new XiaomanEntranceListener() {
            @Override
            public void onSuccess(@NonNull XiaomanEntrance entrance) {
                // action must not be null, because equals is called on it inside the callback.
                if (action.equals(StringDecryptor.decode(""))) {
                    entrance.statShow();
                } else if (action.equals(StringDecryptor.decode(""))) {
                    entrance.statClick();
                }
                // This is tracked on every successful fetch, even when action matches neither
                // string.
                StatsTracker.trackXiaomanEntrance(action, type, key);
            }

            @Override
            public void onError(VolleyError vde) {

            }
        });
    }
}
