/*
 * Wraps a native library for string encryption, request signing and public-key decryption, and
 * adds a pure-Java hex digest. The library is loaded once when the class initialises; a load
 * failure is only logged, so later native calls throw UnsatisfiedLinkError. The Java wrappers
 * catch that error and return an empty string, while the raw native methods do not. buildSign and
 * buildOpenSign read a body, a request id and a uid from a JSON request and pass them to the
 * matching native signer.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * 一定要保持与C++ 方法语义一致
 */
public class EncodeUtils {
    private static final String logTag = SceneStringResolver.resolve("");

    static {
        try {
            // The library name comes from SceneStringResolver; the catch keeps class loading from
            // failing, which leaves every native method unusable.
            System.loadLibrary(SceneStringResolver.resolve(""));
        } catch (UnsatisfiedLinkError e) {
            LogUtils.loge(logTag, e);
        }
    }


    public native static String aEn1(String value);

    public native static String aDe1(String value);

    public native static String aEn2(String value);

    public native static String aDe2(String value);

    public native static String aEn3(String value);

    public native static String aDe3(String value);

    /**
     * An empty string is returned when the library is missing, so callers see the same result for
     * a load failure as for an empty ciphertext.
     */
    public static String encrypt2(String value) {
        try {
            return aEn2(value);
        } catch (UnsatisfiedLinkError e) {
            LogUtils.loge(logTag, e);
            return "";
        }
    }

    public static String encrypt3(String value) {
        try {
            return aEn3(value);
        } catch (UnsatisfiedLinkError e) {
            LogUtils.loge(logTag, e);
            return "";
        }
    }

    public static String decrypt3(String value) {
        try {
            return aDe3(value);
        } catch (UnsatisfiedLinkError e) {
            LogUtils.loge(logTag, e);
            return "";
        }
    }


    public native static String signRequestBody(String body);

    public native static String decryptByPublic(String encryptData);


    public native static String doSign(String adsRequestId, String strategyNo, long uid);


    public native static String doOpenSign(String adUUID, String deviceIdIfIfa, long uid);




    /**
     * App侧生成 open 接口的sign
     */
    public static String buildOpenSign(@NonNull JSONObject jsonObject) {
        // Any failure, whether a decryption error, a JSON problem or a missing library, makes this
        // method return an empty string.
        try {
            String volley_body = jsonObject.optString(SceneStringResolver.resolve(""));
            // When the plain body field is empty but another field exists, the body is recovered
            // by decrypting that field with AESUtils.
            if(TextUtils.isEmpty(volley_body) && jsonObject.has(SceneStringResolver.resolve(""))) {
                volley_body = AESUtils.decrypt(jsonObject.optString(SceneStringResolver.resolve("")));
            }
            String adsRequestId = jsonObject.optString(SceneStringResolver.resolve(""));
            // optLong yields 0 when the key is absent or not numeric, so a missing uid is signed
            // as 0.
            long uid = jsonObject.optLong(SceneStringResolver.resolve(""));
            return doOpenSign(adsRequestId, volley_body, uid);
        } catch (Exception | UnsatisfiedLinkError e) {
            return "";
        }
    }

    /**
     * 生成请求的sign
     */
    public static String buildSign(@NonNull JSONObject jsonObject) {
        try {
            // Same body lookup and fallback as buildOpenSign; only the native signer differs.
            String volley_body = jsonObject.optString(SceneStringResolver.resolve(""));
            if(TextUtils.isEmpty(volley_body) && jsonObject.has(SceneStringResolver.resolve(""))) {
                volley_body = AESUtils.decrypt(jsonObject.optString(SceneStringResolver.resolve("")));
            }
            String adsRequestId = jsonObject.optString(SceneStringResolver.resolve(""));
            long uid = jsonObject.optLong(SceneStringResolver.resolve(""));
            return doSign(adsRequestId, volley_body, uid);
        } catch (Exception | UnsatisfiedLinkError e) {
            return "";
        }
    }

    /**
     * The digest algorithm and charset are named by resolved strings; an unknown name lands in the
     * catch below and yields an empty string.
     */
    public static String digestHex(String param){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(SceneStringResolver.resolve(""));
            byte[] digest = messageDigest.digest(param.getBytes(SceneStringResolver.resolve("")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps the value in 0 to 255: byte -1 becomes 255 and gives "ff", whereas
                // without the mask it would give "ffffffff".
                int i = b & 0xFF; //取最低8位
                String s = Integer.toHexString(i);
                // A one-character hex value such as "a" for byte 10 gets the resolved prefix
                // before it.
                if(s.length() == 1){
                    sb.append(SceneStringResolver.resolve(""));
                }
                sb.append(s);
            }

            return sb.toString();
        }catch (GeneralSecurityException | UnsupportedEncodingException e){
            LogUtils.loge(logTag, SceneStringResolver.resolve(""));
        }
        return "";
    }
    
}
