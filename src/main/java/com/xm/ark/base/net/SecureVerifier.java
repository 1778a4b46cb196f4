/*
 * Signs ad request headers by adding an AES-encrypted access key and an HMAC signature to the
 * header JSON in place. Both the key and the secret come from the IModuleSceneAdService module
 * service. The encrypted key is computed once and cached in a static field, while the signature is
 * recomputed on each call from fields of the header. If either value comes out empty, the header
 * is left unchanged.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.SceneStringResolver;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {
    /**
     * Cached encrypted access key; it stays null while the key is empty or encryption fails, so
     * those cases are tried again on the next call.
     */
    private static volatile String aesAk = null;
    private static final String KEY_AK = SceneStringResolver.resolve("");
    private static final String KEY_SK = SceneStringResolver.resolve("");
    private static final String MAC_NAME = SceneStringResolver.resolve("");
    private static final String ENCODING = SceneStringResolver.resolve("");

    /**
     * 对encryptText进行签名
     *
     * @param encryptKey  密钥
     * @param encryptText 被签名的字符串
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {

        // Key and text are encoded with the same resolved charset, and MAC_NAME names both the key
        // spec algorithm and the Mac instance.
        byte[] data = encryptKey.getBytes(ENCODING);
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        byte[] result = mac.doFinal(text);
        StringBuilder sb = new StringBuilder();
        for (byte b : result) {
            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps exactly two:
            // byte 0x0A gives 0x10A, then "10a", then "0a", which is uppercased to "0A" below.
            String hex = Integer.toHexString(b & 0xFF | 0x100);
            sb.append(hex.substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }


    public static void SecureVerifyAdHead(JSONObject adReqHeader) {
        String encryptAk = getAesAk();
        String signature = getEncryptData(adReqHeader);
        // Both fields are written together or not at all, so a header never carries a key without
        // a signature.
        if (!TextUtils.isEmpty(encryptAk) && !TextUtils.isEmpty(signature)) {
            try {
                adReqHeader.put(KEY_AK, encryptAk);
                adReqHeader.put(KEY_SK, signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getAesAk() {
        // Threads that pass this check together each take the lock in turn and compute the value;
        // the last result stays cached.
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    // An empty access key caches null, and SecureVerifyAdHead then skips signing.
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return aesAk;
    }


    private static String getAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String getEncryptData(JSONObject adReqHeader) {
        String sk = getSk();
        // Without a secret no signature is made, so the header is left unsigned.
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        String data = getSignData(adReqHeader);
        String signature = null;
        try {
            // A failure here returns null, which also leaves the header unsigned.
            signature = HmacSHA1Encrypt(sk, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }


    private static String getSignData(JSONObject adReqHeader) {
        // The signed value comes from one field; if it is empty and a second field exists, that
        // field is AES-decrypted and used instead, and a failed decrypt keeps the still-encrypted
        // text.
        String verifySign = adReqHeader.optString(SceneStringResolver.resolve(""));
        if (TextUtils.isEmpty(verifySign) && adReqHeader.has(SceneStringResolver.resolve(""))) {
            verifySign = adReqHeader.optString(SceneStringResolver.resolve(""));
            try {
                verifySign = AESUtils.decrypt(verifySign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The sign text joins resolved literals with a string field, the chosen value and a long
        // field; optLong gives 0 when that field is missing.
        return SceneStringResolver.resolve("") + adReqHeader.optString(SceneStringResolver.resolve(""))
                + SceneStringResolver.resolve("") + verifySign + SceneStringResolver.resolve("")
                + adReqHeader.optLong(SceneStringResolver.resolve(""));

    }

    private static String getSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }

}
