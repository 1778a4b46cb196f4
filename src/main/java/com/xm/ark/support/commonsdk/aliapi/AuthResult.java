/*
 * Parses a raw authorization result map into separate fields. The constructor copies three map
 * entries into resultStatus, result and memo, matching each key against a string from
 * SceneStringResolver. It then splits result into segments. Each segment that starts with a known
 * prefix has that prefix cut off by stripBrackets and is optionally trimmed by removeBrackets
 * before being stored in one of four derived fields. The getters return what the constructor
 * stored, and a null map leaves every field null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;

public class AuthResult {
    private String userId;
    private String resultStatus;
    private String memo;
    private String result;
    private String alipayOpenId;
    private String authCode;// 授权码
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, SceneStringResolver.resolve(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, SceneStringResolver.resolve(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, SceneStringResolver.resolve(""))) {
                memo = rawResult.get(key);
            }
        }

        // Segments that match no prefix are dropped. A later segment with the same prefix
        // overwrites the earlier value.
        String[] resultValue = result.split(SceneStringResolver.resolve(""));
        for (String value : resultValue) {
            if (value.startsWith(SceneStringResolver.resolve(""))) {
                // Each branch passes the same resolved prefix to stripBrackets that it tested with
                // startsWith, so only that prefix is cut off.
                alipayOpenId = removeBrackets(stripBrackets(SceneStringResolver.resolve(""), value), removeBrackets);
            } else if (value.startsWith(SceneStringResolver.resolve(""))) {
                userId = removeBrackets(stripBrackets(SceneStringResolver.resolve(""), value), removeBrackets);
            } else if (value.startsWith(SceneStringResolver.resolve(""))) {
                authCode = removeBrackets(stripBrackets(SceneStringResolver.resolve(""), value), removeBrackets);
            } else if (value.startsWith(SceneStringResolver.resolve(""))) {
                resultCode = removeBrackets(stripBrackets(SceneStringResolver.resolve(""), value), removeBrackets);
            }
        }
    }

    // Returns the part of value after the given prefix.
    private String stripBrackets(String prefix, String value) {
        return value.substring(prefix.length(), value.length());
    }

    /**
     * With the flag off or empty content, the content comes back unchanged. Otherwise replaceFirst
     * removes the leading match, treating its first argument as a regular expression. Exactly one
     * trailing character is then cut, whatever the length of the end marker.
     */
    private String removeBrackets(String content, boolean removeBrackets) {
        if (removeBrackets && !TextUtils.isEmpty(content)) {
            if (content.startsWith(SceneStringResolver.resolve(""))) {
                content = content.replaceFirst(SceneStringResolver.resolve(""), "");
            }
            if (content.endsWith(SceneStringResolver.resolve(""))) {
                content = content.substring(0, content.length() - 1);
            }
        }
        return content;
    }

    public String getAlipayOpenId() {
        return this.alipayOpenId;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        // Only authCode, resultStatus, memo and result appear, each between resolved labels; the
        // other four fields are left out.
        return SceneStringResolver.resolve("") + authCode + SceneStringResolver.resolve("") + resultStatus + SceneStringResolver.resolve("") + memo + SceneStringResolver.resolve("") + result + SceneStringResolver.resolve("");
    }
}
