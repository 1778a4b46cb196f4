/*
 * Encrypts a string with AES, keyed by another string's raw bytes, and returns the ciphertext as
 * uppercase hex, or null after printing any failure.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    /**
     * 对数据加密
     *
     * @param key  秘钥
     * @param data 数据
     * @return 加密后的数据
     */
    public static String encryptAes(String key, String data) {
        try {
            // Both use the default charset; the key must come to 16, 24 or 32 bytes or init
            // throws.
            byte[] raw = key.getBytes();
            byte[] src = data.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(src);

            return toHexString(encrypted);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Reached only when encryption threw.
        return null;
    }

    /**
     * 转16进制字符串
     *
     * @param buf 字节数组
     * @return 16进制字符串
     */
    private static String toHexString(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // High nibble first; for 0xFF (-1), >> 4 sign-extends but & 0x0f still leaves 15,
            // giving FF.
            result.append(HEX.charAt((buf[i] >> 4) & 0x0f));
            result.append(HEX.charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";
}
