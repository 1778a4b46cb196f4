/*
 * Builds the parts of this module's HTTP requests: base hosts chosen by the current net mode of
 * the IModuleSceneAdService, timestamped URLs, and the JSON envelope around request parameters.
 * getPheadJson gathers device, channel, version and user fields into a common-header object.
 * getRequsetJson adds that header to the caller's data and wraps the result with
 * getParamJsonObject; parseParamJsonObject reads a wrapped object back out. All methods are static
 * and the class keeps no mutable state, so each call reads live values from services fetched
 * through ModuleService.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求参数封装
 */

public class NetSeverUtils {

    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;

    /**
     * Prefers the device ID from the mid-info service and falls back to Machine.getAndroidId only
     * when that ID is null or empty; unlike getPheadJson, this does not check isDisableAndroidId.
     */
    public static String getAndroidId( Context context) {
        String deviceId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return Machine.getAndroidId(context);
        }
        return deviceId;
    }

    /**
     * Joins host, path and argument without adding separators, so callers must supply their own.
     */
    public static String getUrl(String host, String what, String arg1) {
        StringBuilder sb = new StringBuilder();
        sb.append(host);
        sb.append(what);
        sb.append(arg1);
        // Which suffix is appended depends on whether the joined string already contains the
        // resolved marker.
        if (sb.indexOf(SceneStringResolver.resolve("")) == -1) {
            sb.append(SceneStringResolver.resolve(""));
        } else {
            sb.append(SceneStringResolver.resolve(""));
        }
        // The trailing System.currentTimeMillis() makes URLs built in different milliseconds
        // differ.
        sb.append(SceneStringResolver.resolve("")).append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 按当前网络模式选择服务器地址
     */
    public static String getBaseHost() {
        // Modes 0, 2 and 3 each select their own resolved host; any other value, including 1 and
        // negatives, falls through to the last return. getNetMode is called again for each
        // comparison.
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }

    /**
     * Uses the same mode dispatch as getBaseHost, as do the other host getters below: 0, 2 and 3
     * pick specific hosts and every other value reaches the final return.
     */
    public static String getHost2() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }

    public static String getHost3() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }

    public static String getHostCommerceNew() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }

    public static String getHostSdkYingzhong() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }

    public static String getHostXmsensors() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }

    public static String getWebHost() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }


    public static String getJPush() {
        IModuleSceneAdService stepService = getService();
        if (stepService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 2) {
            return SceneStringResolver.resolve("");
        } else if (stepService.getNetMode() == 3) {
            return SceneStringResolver.resolve("");
        }
        return SceneStringResolver.resolve("");
    }


    /**
     * Plain concatenation onto getWebHost(), so the host follows the current net mode and no
     * separator is inserted before url.
     */
    public static String getWebUrl(String url) {
        return getWebHost() + url;
    }

    /**
     * Looked up again on every call; the host getters call getNetMode on the result without a null
     * check.
     */
    private static IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }


    /**
     * Only mode 0 selects a distinct host here; modes 2 and 3 take the else branch with every
     * other value.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService iRankService = getService();
        if (iRankService.getNetMode() == 0) {
            return SceneStringResolver.resolve("");
        } else {
            return SceneStringResolver.resolve("");
        }
    }


    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject input) {
        // A null input gives null; otherwise optJSONObject returns the nested object under the
        // resolved key, or null when the key is missing or holds a non-object value.
        if (input == null) {
            return null;
        } else {
            return input.optJSONObject(SceneStringResolver.resolve(""));
        }
    }


    /**
     * 将参数包装进一层json；失败时返回原对象
     */
    public static JSONObject getParamJsonObject(JSONObject input) {
        // Builds a fresh object holding input as its only entry; if put throws, input is returned
        // unwrapped, so callers can receive either shape.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), input);
        } catch (Exception e) {
            return input;
        }
        return jsonObject;
    }

    /**
     * Wraps an array the same way, but if put throws, an empty object is returned instead of the
     * input.
     */
    public static JSONObject getParamJsonArray(JSONArray input) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), input);
        } catch (Exception e) {
        }
        return jsonObject;

    }


    /**
     * 公共头部
     */
    public static JSONObject getPheadJson(Context context) {
        // With a null context every field is skipped and an empty object is returned.
        JSONObject jSONObject = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String deviceId;
                // When Android ID use is disabled, a resolved constant is used as the device ID;
                // otherwise the mid-info ID is used, falling back to the Android ID when empty.
                if (service.isDisableAndroidId()) {
                    deviceId = SceneStringResolver.resolve("");
                } else {
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }

                // The device ID is written twice, once through AESUtils.encrypt and once through
                // EncodeUtils.encrypt2, with an empty string when there is no ID; this inner try
                // keeps an encryption failure from skipping the remaining fields.
                try {
                    jSONObject.put(SceneStringResolver.resolve(""), TextUtils.isEmpty(deviceId) ? "" : AESUtils.encrypt(deviceId));
                    jSONObject.put(SceneStringResolver.resolve(""), TextUtils.isEmpty(deviceId) ? "" : EncodeUtils.encrypt2(deviceId));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The IMEI read and encryption get their own try for the same reason: a failure
                // leaves the IMEI key unset, but the rest of the header is still filled.
                try {
                    String imei = Machine.getIMEI(context);
                    jSONObject.put(SceneStringResolver.resolve(""), TextUtils.isEmpty(imei) ? "" : AESUtils.encrypt(imei));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jSONObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                jSONObject.put(SceneStringResolver.resolve(""), service.getPrdId());
                jSONObject.put(SceneStringResolver.resolve(""), service.getActivityChannel());
                jSONObject.put(SceneStringResolver.resolve(""), service.getCurChannel());
                jSONObject.put(SceneStringResolver.resolve(""), service.getSDKVersionName());
                jSONObject.put(SceneStringResolver.resolve(""), service.getSDKVersionCode());
                jSONObject.put(SceneStringResolver.resolve(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                jSONObject.put(SceneStringResolver.resolve(""), AppUtils.getAppVersionCode(context, context.getPackageName()));
                jSONObject.put(SceneStringResolver.resolve(""), service.getAppPversionCode());
                jSONObject.put(SceneStringResolver.resolve(""), service.getOaId());
                String startFrom = service.getStartFrom();
                // startFrom is URL-encoded with the resolved charset name; an unknown charset
                // throws UnsupportedEncodingException into the outer catch, and every key after
                // this one is left out.
                jSONObject.put(SceneStringResolver.resolve(""), !TextUtils.isEmpty(startFrom) ? URLEncoder.encode(startFrom, SceneStringResolver.resolve("")) : "");
                jSONObject.put(SceneStringResolver.resolve(""), Build.BRAND);//手机品牌
                jSONObject.put(SceneStringResolver.resolve(""), Build.MANUFACTURER);
                jSONObject.put(SceneStringResolver.resolve(""), Build.MODEL);
                jSONObject.put(SceneStringResolver.resolve(""), Build.VERSION.RELEASE);//系统版本
                jSONObject.put(SceneStringResolver.resolve(""), context.getPackageName());

                // The cd ID key is added only when its value is non-empty, so receivers must treat
                // it as optional.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    jSONObject.put(SceneStringResolver.resolve(""), service.getCdId());
                }

                //添加用户id到公共参数里
                if (iUserService != null) {
                    // The user ID is added only when both the user service and its login info are
                    // present.
                    WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        jSONObject.put(SceneStringResolver.resolve(""), wxUserInfo.getUserId());
                    }
                }


                jSONObject.put(SceneStringResolver.resolve(""), service.getShumeiDeviceId());

            } catch (JSONException e) {
                // Each outer catch only logs, so a failure part-way returns the object with
                // whatever keys were put before it.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return jSONObject;
    }


    /**
     * Adds the common header to data under a resolved key, then wraps the result. data must be
     * non-null: a null data throws NullPointerException, which the JSONException catch does not
     * handle.
     */
    static JSONObject getRequsetJson(JSONObject data, Context context) {
        try {
            data.put(SceneStringResolver.resolve(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getParamJsonObject(data);
    }

}
