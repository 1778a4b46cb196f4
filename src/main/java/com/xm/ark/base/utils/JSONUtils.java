/*
 * Pretty-prints a JSON object or array string with a four-space indent. Input that, after
 * trimming, does not start with { or [, or that fails to parse, comes back exactly as passed,
 * untrimmed.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * 格式化输出 json, 不是 json 时原样返回
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        String trimmed = json.trim();
        // A parse failure returns the original string, not the trimmed one, matching the non-JSON
        // case below.
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
