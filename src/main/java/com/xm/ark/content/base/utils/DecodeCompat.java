/*
 * Decrypts server data with an RSA private key. Ciphertext longer than one RSA block is split and
 * decrypted block by block, and the results are joined as UTF-8 text.
 */
package com.xm.ark.content.base.utils;

import android.util.Base64;

import com.xm.ark.content.base.ContentLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 服务端数据解密
 */
public final class DecodeCompat {

    private DecodeCompat() {
    }

    /**
     * RSA 私钥分段解密
     *
     * @param data       Base64 编码的密文
     * @param privateKey Base64 编码的 PKCS8 私钥
     * @return 明文, 解密失败时为空字符串
     */
    public static String rsa(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // The block size in bytes equals the modulus size. Example: a 2048-bit key gives
            // 256-byte blocks, so 512 bytes of ciphertext take two doFinal calls.
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += block) {
                // Math.min keeps a short final chunk inside the array. Each doFinal also resets
                // the cipher for the next block.
                out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            ContentLog.developE(e);
            return "";
        }
    }
}
