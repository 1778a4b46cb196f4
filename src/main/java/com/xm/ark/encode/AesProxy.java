/*
 * Exposes encrypt and decrypt as protected static calls kept from shrinking by @Keep; each
 * forwards its five arguments unchanged to the CryptoEngine singleton and lets its exceptions
 * propagate.
 */
package com.xm.ark.encode;

import androidx.annotation.Keep;

@Keep
public class AesProxy {
    @Keep
    protected static String encrypt(String data, String key, String iv, String mode, String padding) throws Exception {
        return CryptoEngine.getInstance().encrypt(data, key, iv, mode, padding);
    }

    @Keep
    protected static String decrypt(String data, String key, String iv, String mode, String padding) throws Exception {
        return CryptoEngine.getInstance().decrypt(data, key, iv, mode, padding);
    }
}
