/*
 * Returns a device identifier and keeps it in a static field so later calls reuse it. A provider
 * switch can block the lookup and return an empty string. Otherwise a value from DeviceIdSource is
 * tried first when BuildUtils reports support, then the system secure settings are read through
 * the given context.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.LogUtils2;

public class AndroidIdHelper {
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        // An empty cache means no lookup has succeeded yet, so each call repeats the lookup until
        // one does.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        boolean disableAndroidId = ProviderRouter.getInstance().getEighthProvider().isDisableAndroidId();
        if (disableAndroidId) {
            LogUtils2.log(StringDecryptor.decode(""));
            return "";
        }

        if (BuildUtils.isOaidSupported()) {
            String deviceId = DeviceIdSource.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                cachedAndroidId = deviceId;
            }
        }
        // Runs only when the earlier source gave nothing; a null context skips it and the empty
        // cache is returned.
        if (context != null && TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decode(""));
        }
        return cachedAndroidId;

    }

}
