/*
 * Static helpers that fill a ContentStatisticsRequest with reporting fields. Content-position
 * fields come from a ContentConfig and scene fields from a SceneConfig. Device, OS, app and screen
 * fields are gathered from the SceneAdSdk application context. generateRequestId separately builds
 * an MD5 identifier. Each put method only adds keys and sends nothing; the caller owns the request
 * and may apply several of these methods to it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

public final class ContentStatisticsHelper {

    /**
     * This throws even when reached by reflection, so the class is usable only through its static
     * methods.
     */
    private ContentStatisticsHelper() {
        throw new RuntimeException(ContentStatisticsHelper.class.getSimpleName() + " should not be instantiated");
    }


    /**
     * The key names differ from the field names here: platform feeds source_id and sourceId feeds
     * place_id. channel_id is sent as a String.
     */
    public static void putContentParams(ContentStatistics.ContentStatisticsRequest request, ContentConfig contentConfig) {
        request.put("info_position_id", contentConfig.contentPosId)
            .put("info_position_name", contentConfig.contentPosName)
            .put("info_type", contentConfig.type)
            .put("stg_id", contentConfig.stgId)
            //source_id => 源id
            .put("source_id", contentConfig.platform)
            //place_id => 源广告位id
            .put("place_id", contentConfig.sourceId)
            .put("channel_id", String.valueOf(contentConfig.getChannelId()))
            //adpos_id => 代码位 广告位名称
            .put("adpos_id", contentConfig.adPosId)
            .put("session_id", contentConfig.getSessionId());
    }

    public static void putSceneParams(ContentStatistics.ContentStatisticsRequest request, SceneConfig sceneConfig) {
        // This also writes source_id and adpos_id, as putContentParams does. If both run on one
        // request, which value remains depends on call order and on how put treats a repeated key.
        request.put("scene_id", sceneConfig.getId())
            .put("scene_db_id", sceneConfig.getSceneId())
            .put("source_id", sceneConfig.getPlaceId())
            .put("adpos_id", sceneConfig.getAdId())
            .put("adpos_insert_id", sceneConfig.getAdInsertId())
            .put("platform_name", sceneConfig.getPlatformName());
    }

    public static String generateRequestId() {
        // The Android ID is mixed with a random UUID, wall-clock time and elapsed nanoseconds
        // before hashing, so two calls differ even on the same device at the same instant.
        return Md5Utils.MD5Encode(Machine.getDeviceAndroidId(SceneAdSdk.getApplication())
            + UUID.randomUUID()
            + System.currentTimeMillis()
            + SystemClock.elapsedRealtimeNanos());
    }


    public static void putCommonParams(ContentStatistics.ContentStatisticsRequest request) {
        Context context = SceneAdSdk.getApplication();
        request.put("prd_id", SceneAdSdk.getPrdId());
        request.put("user_location", ModuleService.getService(ISdkConfigService.class).getCity());
        // The numeric and named SDK and lib versions are fixed in this method and must be changed
        // together.
        request.put("sdk_version", 218);
        request.put("sdk_version_name", "2.1.8.0");
        request.put("xm_os", "Android");
        String xm_os_version = Build.VERSION.RELEASE;
        // TextUtils.isEmpty also covers null, so a missing or empty value is sent as UNKNOWN; any
        // other value has its surrounding spaces trimmed.
        request.put("xm_os_version", !TextUtils.isEmpty(xm_os_version) ? xm_os_version.trim() : "UNKNOWN");
        String xm_model = Build.MODEL;
        request.put("xm_model", !TextUtils.isEmpty(xm_model) ? xm_model.trim() : "UNKNOWN");
        request.put("xm_network_type", Machine.buildNetworkState(context));

        request.put("xm_lib", "Android");
        request.put("xm_lib_version", 218);
        request.put("xm_lib_version_name", "2.1.8.0");
        //是否是首日激活
        request.put("$is_first_day", true);


        // APP信息
        request.put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());
        // If the package info can't be read, the error is logged and the app_version fields are
        // left out. The remaining fields are still added.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            request.put("app_version", packageInfo.versionCode);
            request.put("app_version_name", packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.developE(e);
        }

        // 屏幕宽度，放在屏幕旋转处理后统一put
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int rotation = display.getRotation();
            // From API 17 on, the real display size replaces the DisplayMetrics size, which may
            // leave out system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            request.put("xm_screen_width", StatisticsDataAUtils.pickValue(rotation, screenWidth, screenHeight));
            request.put("xm_screen_height", StatisticsDataAUtils.pickAlternateValue(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            request.put("xm_screen_width", screenWidth);
            request.put("xm_screen_height", screenHeight);
        }

        String android_id = Machine.getDeviceAndroidId(context);
        // device_id is added only when an Android ID is available.
        if (!TextUtils.isEmpty(android_id)) {
            request.put("device_id", android_id);
        }

    }

}
