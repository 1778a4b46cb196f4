/*
 * One eagerly created shared instance encrypts a string with a caller-given key through
 * CryptoEngine, using ECB mode and PKCS5 padding; any failure is thrown to the caller.
 */
package com.quavafen.stepaward.business.utils;

import com.xm.ark.encode.CryptoEngine;

/**
 * AES/ECB 加密, 结果为 Base64
 */
public class EncryptUtils {
    private static final EncryptUtils sInstance = new EncryptUtils();

    public static EncryptUtils getInstance() {
        return sInstance;
    }

    public String encrypt(String data, String key) throws Exception {
        return CryptoEngine.getInstance().encrypt(data, key, null, "ECB", "PKCS5Padding");
    }
}
