/*
 * Gathers app and device details into JSON objects and passes them to the SensorsDataSender
 * singleton, and offers small helpers for the reporting code. Every property key comes from
 * SceneStringResolver at the moment of the call. Other helpers normalize the manufacturer name
 * against a fixed list, copy or merge JSON properties, and choose one of two ints by a type code.
 * The only shared state is the manufacturer list, which is built once when the class loads.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {
    public static void reportAppInfo() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getChannel());
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getDeviceId());
            jsonObj.put(SceneStringResolver.resolve(""), AppUtils.getAppName());
            // This call is reached only if every put succeeds, so a JSONException means nothing is
            // sent.
            SensorsDataSender.getInstance().trackAppInfo(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集设备与应用信息并上报神策
     */
    public static void reportDeviceInfo() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getChannel());
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getChannel());
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getDeviceId());
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getDeviceId());
            jsonObj.put(SceneStringResolver.resolve(""), AppUtils.getAppVersionCode());
            jsonObj.put(SceneStringResolver.resolve(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so it runs even after a JSONException and may send a
        // partly filled object.
        SensorsDataSender.getInstance().trackDeviceInfo(jsonObj);
    }

    /**
     * 获取手机厂商
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is replaced by a resolved string. Otherwise the value is trimmed so
        // that padding cannot block the list match.
        if (manufacturer == null) {
            manufacturer = SceneStringResolver.resolve("");
        } else {
            manufacturer = manufacturer.trim();
        }
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                // A case-insensitive match swaps in the list's own spelling, so "ABC " would
                // become "Abc" if the list held "Abc". A name with no match is returned trimmed
                // but otherwise unchanged.
                for (String e : MANUFACTURER_LIST) {
                    if (e.equalsIgnoreCase(manufacturer)) {
                        manufacturer = e;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return manufacturer;
    }

    /**
     * 排除大小写，合并重复key的属性值。
     */
    public static void mergeKeysIgnoreCase(JSONObject src, JSONObject dest) {
        // For each source key, at most one destination key equal to it ignoring case is removed
        // before the source value is put under the source's spelling. For example, dest {"Name":1}
        // merged with src {"name":2} gives {"name":2}. Any exception stops the merge part way and
        // leaves dest partly updated.
        try {
            Iterator<String> srcKeysIt = src.keys();
            while (srcKeysIt.hasNext()) {
                String srcKey = srcKeysIt.next();
                Iterator<String> destKeysIt = dest.keys();
                while (destKeysIt.hasNext()) {
                    String destKey = destKeysIt.next();
                    if (!TextUtils.isEmpty(srcKey) && (srcKey.toLowerCase().equals(destKey.toLowerCase()))) {
                        // The break comes straight after remove, so the destination iterator is
                        // never advanced after its map changes.
                        dest.remove(destKey);
                        break;
                    }
                }
                // The put runs whether or not a match was found. An empty source key skips the
                // removal step but is still copied.
                dest.put(srcKey, src.get(srcKey));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies every src entry into dest and overwrites keys that match exactly. A null src returns
     * early, and any exception, including from a null dest, is swallowed.
     */
    public static void putAllJson(JSONObject src, JSONObject dest) {
        if (null == src) {
            return;
        }

        try {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dest.put(key, src.get(key));
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns or when type is 0 or 2, and and otherwise. For example, (2,5,9) gives 5 and (1,5,9)
     * gives 9.
     */
    public static int pickValue(int type, int or, int and) {
        int res = and;

        boolean asr = false;
        asr = (type == 0 || type == 2);
        if (asr) {
            res = or;
        }
        return res;
    }

    /**
     * Mirror of pickValue: (2,5,9) gives 9 and (1,5,9) gives 5.
     */
    public static int pickAlternateValue(int type, int or, int and) {
        int res = and;

        boolean asr = false;
        asr = (type == 0 || type == 2);
        if (!asr) {
            res = or;
        }
        return res;
    }

    //手机厂商
    private static final List<String> MANUFACTURER_LIST = new ArrayList<String>() {
        {
            add(SceneStringResolver.resolve(""));
            add(SceneStringResolver.resolve(""));
            add(SceneStringResolver.resolve(""));
        }
    };
}
