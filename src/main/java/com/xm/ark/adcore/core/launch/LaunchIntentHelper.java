/*
 * Copies JSON values and URLs into Intent extras for the page being opened.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 把跳转协议里的参数放进打开页面的 Intent
 */
public class LaunchIntentHelper {

    public static void putJsonExtras(Intent intent, JSONObject params) {
        if (params == null) {
            return;
        }
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = params.opt(key);
            // Booleans and numbers keep their types; org.json gives whole numbers as Integer or
            // Long and decimals as Double.
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value != null && value != JSONObject.NULL) {
                intent.putExtra(key, value.toString());
            }
        }
    }

    public static void putUrlExtra(Intent intent, String key, String url) {
        // A null or empty URL adds nothing, and any earlier extra under the key stays.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(key, url);
        }
    }
}
