/*
 * Encrypts and decrypts API parameter strings with AES, using a key, IV, mode and padding resolved
 * once when the class loads and passed to AesProxy for the actual work.
 */
package com.xm.ark.encode;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 接口参数的 AES 加解密
 */
public class AESUtils {

    private static final String KEY = SceneStringResolver.resolve("");
    private static final String IV = SceneStringResolver.resolve("");
    private static final String MODE = SceneStringResolver.resolve("");
    private static final String PADDING = SceneStringResolver.resolve("");

    /**
     * Declares Exception, so any cipher or encoding failure reaches the caller.
     */
    public static String encrypt(String data) throws Exception {
        return AesProxy.encrypt(data, KEY, IV, MODE, PADDING);
    }

    public static String decrypt(String data) throws Exception {
        return AesProxy.decrypt(data, KEY, IV, MODE, PADDING);
    }
}
