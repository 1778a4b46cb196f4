/*
 * Encrypts text by XOR-ing its UTF-8 bytes with the key's characters, repeated in a cycle, then
 * Base64-encodes the result. Decryption decodes the Base64 and XORs again, because XOR with the
 * same key undoes itself. Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * XOR 对称加密算法
 * 使用Base64编码和传输
 */
public final class XorStringCipher implements StringCipher {
    private static final String CHARSET = "UTF-8";

    public XorStringCipher() {
    }

    /**
     * Changes the array in place and returns it. The key index wraps to 0 after the last
     * character, so key "ab" on three bytes uses a, b, a. Only the low byte of each character
     * affects the result.
     */
    private static byte[] xorBytes(byte[] bytesToXor, String key) {
        int length = bytesToXor.length;
        int keyLength = key.length();
        int i = 0;

        for (int j = 0; i < length; ++i) {
            if (j >= keyLength) {
                j = 0;
            }

            bytesToXor[i] ^= key.charAt(j);
            ++j;
        }

        return bytesToXor;
    }

    @Override
    public String encrypt(String encodedContent, String key) {
        String result;
        try {
            result = new String(Base64.encode(xorBytes(encodedContent.getBytes(CHARSET), key), 2));
        } catch (UnsupportedEncodingException e) {
            result = new String(Base64.encode(xorBytes(encodedContent.getBytes(), key), 2));
        }

        return result;
    }

    @Override
    public boolean isOversized(String encodedContent, String key) {
        // Estimates the Base64 size as 4/3 of the character count. For example, 49152 characters
        // give 65536, which is oversized, while 49151 give 65534, which is not. Null is never
        // oversized, and the key is ignored.
        return encodedContent != null && encodedContent.length() * 4 / 3 >= 65535;
    }

    @Override
    public String decrypt(String encodedContent, String key) {
        String result;
        try {
            result = new String(xorBytes(Base64.decode(encodedContent, 2), key), CHARSET);
        } catch (UnsupportedEncodingException e) {
            result = new String(xorBytes(Base64.decode(encodedContent, 2), key));
        }

        return result;
    }

}
