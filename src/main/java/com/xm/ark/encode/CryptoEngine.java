/*
 * Singleton AES helper: builds a Cipher from the given mode and padding, encrypts UTF-8 text to
 * Base64 without line breaks, and reverses both steps to decrypt.
 */
package com.xm.ark.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密, 结果为 Base64
 */
public class CryptoEngine {

    private static final CryptoEngine sInstance = new CryptoEngine();

    public static CryptoEngine getInstance() {
        return sInstance;
    }

    public String encrypt(String data, String key, String iv, String mode, String padding) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key, iv, mode, padding);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String data, String key, String iv, String mode, String padding) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key, iv, mode, padding);
        // Input must be Base64 with no wrapping, as encrypt produces; a wrong key, IV or padding
        // makes doFinal throw.
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private Cipher createCipher(int opMode, String key, String iv, String mode, String padding) throws Exception {
        // E.g. mode CBC and padding PKCS5Padding give AES/CBC/PKCS5Padding; the key's UTF-8 byte
        // length must be a valid AES size such as 16, 24 or 32, or init throws.
        Cipher cipher = Cipher.getInstance("AES/" + mode + "/" + padding);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        // A null or empty IV initializes without an IV parameter, as ECB requires; otherwise the
        // IV is the string's UTF-8 bytes.
        if (iv == null || iv.isEmpty()) {
            cipher.init(opMode, keySpec);
        } else {
            cipher.init(opMode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return cipher;
    }
}
