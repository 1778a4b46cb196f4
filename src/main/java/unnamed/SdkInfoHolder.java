/*
 * Keeps one process-wide JSON object with SDK and app details that callers read through
 * getSdkInfo. It stays empty until populate adds fixed SDK version fields and the app's name,
 * version code, version name and package from AppInfoUtils, using the shared app context.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Holds SDK and app information as JSON.
 */
public class SdkInfoHolder {

    private static JSONObject sdkInfo = new JSONObject();

    public static JSONObject getSdkInfo() {
        return sdkInfo;
    }

    /**
     * The first failure stops filling and is swallowed, so keys added before it remain. Calling
     * populate again overwrites the same keys.
     */
    public static void populate() {
        try {
            sdkInfo.put("sdk_version", "200");
            sdkInfo.put("sdk_version_name", "2.0.0_5.3.0");
            sdkInfo.put("app_name", AppInfoUtils.getAppName(AppContextProvider.getContext()));
            // Appending "" stores the version code as a string.
            sdkInfo.put("app_version", AppInfoUtils.getAppVersionCode(AppContextProvider.getContext()) + "");
            sdkInfo.put("app_version_name", AppInfoUtils.getAppVersionName(AppContextProvider.getContext()));
            sdkInfo.put("package", AppInfoUtils.getPackageName(AppContextProvider.getContext()));
        } catch (Throwable e) {
            // errors are ignored
        }
    }
}
