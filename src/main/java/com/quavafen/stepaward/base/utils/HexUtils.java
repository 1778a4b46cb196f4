/*
 * Converts between byte arrays and hexadecimal text at two characters per byte, and formats chars
 * and ints as a decoded prefix followed by four hex digits. The public encode overloads default to
 * lowercase, pick one of the two 16-entry digit tables and all end in encodeToChars. decodeHex
 * reverses the encoding and checks each character through hexDigitValue. The class keeps no state
 * beyond the two constant tables.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringDecryptor;

/**
 * hex 工具
 */
public class HexUtils {
    /**
     * Index i holds the digit for the value i, so a nibble from 0 to 15 can index the table
     * directly; the two tables differ only in the letters a to f.
     */
    private static final char[] LOWER_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static final char[] UPPER_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static char[] encodeHex(byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        return encodeToChars(data, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    public static String encodeHexString(byte[] data) {
        return encodeHexString(data, true);
    }

    /**
     * 将char转换成前缀加四位小写十六进制的字符串
     */
    public static String charToPrefixedHex(char ch) {
        // The decoded prefix comes first, then the four nibbles from most to least significant. A
        // char has 16 bits, so four digits always cover it: 'A' (65) gives 0041 after the prefix.
        StringBuilder str = new StringBuilder(2 + 4).append(StringDecryptor.decode(""));
        str.append(LOWER_DIGITS[(ch >> 12) & 0xf]);
        str.append(LOWER_DIGITS[(ch >> 8) & 0xf]);
        str.append(LOWER_DIGITS[(ch >> 4) & 0xf]);
        str.append(LOWER_DIGITS[ch & 0xf]);
        return str.toString();
    }

    private static String encodeToString(byte[] data, char[] toDigits) {
        return new String(encodeToChars(data, toDigits));
    }

    private static char[] encodeToChars(byte[] data, char[] toDigits) {
        int l = data.length;
        // The output is twice the input length, a high-nibble digit then a low-nibble digit for
        // each byte. For byte -1 (0xFF), 0xF0 & -1 is 0xF0 and >>> 4 gives 15, so 'f'; the low
        // nibble is also 'f'. Masking before the shift keeps negative bytes from yielding a
        // negative index.
        char[] out = new char[l << 1];
        int n;
        for (int i = 0, j = 0; i < l; i++) {
            n = j++;
            out[n] = toDigits[(0xF0 & data[i]) >>> 4];
            n = j++;
            out[n] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * 返回十六进制字符的数值，非法字符时抛出异常
     * @param ch The hex char
     * @param posn The char offset
     * @return the digit value
     */
    private static int hexDigitValue(char ch, int posn) {
        // Character.digit returns -1 for any character that is not a hex digit in radix 16, and
        // accepts both letter cases; the exception message carries the character and its offset.
        int result = Character.digit(ch, 16);
        if (result == -1) {
            throw new RuntimeException(
                    StringDecryptor.decode("") + ch + StringDecryptor.decode("") + posn);
        }
        return result;
    }

    public static byte[] decodeHex(char[] chars) {
        byte[] bytes;
        int len = chars.length;
        // An odd length is rejected before allocation because each byte needs a pair of digits; an
        // empty array gives an empty byte array.
        if ((len & 0x01) != 0) {
            throw new RuntimeException(StringDecryptor.decode(""));
        } else {
            bytes = new byte[(len >> 1)];
        }

        // j steps two characters for every byte written at i. For "7f", 7 << 4 | 15 gives 127.
        for (int i = 0, j = 0; j < len; i++) {
            int c = hexDigitValue(chars[j], j) << 4;
            j++;
            c = c | hexDigitValue(chars[j], j);
            j++;
            bytes[i] = (byte)(c & 0xFF);
        }
        return bytes;
    }

    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        return encodeToString(data, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    public static String toFourDigitHex(int value) {
        final StringBuilder sb = new StringBuilder(2 + 4);
        sb.append(StringDecryptor.decode(""));
        // Integer.toHexString gives lowercase digits with no leading zeros, so 10 becomes "a" and
        // needs 3 padding characters, taken as the first pad characters of a decoded string. A
        // negative int yields 8 digits, so pad is clamped to 0 and nothing is cut off.
        String hexString = Integer.toHexString(value);

        // 不足四位时补齐
        int pad = 4 - hexString.length();
        if (pad < 0) {
            // This really should never happen.
            pad = 0;
        }
        if (pad != 0) {
            sb.append(StringDecryptor.decode(""), 0, pad);
        }

        sb.append(hexString);
        return sb.toString();
    }

    public static boolean startsWithKnownPrefix(String s) {
        // When a decoded leading marker is present, the checks start at offset 1 instead of 0. The
        // result is true if any of the three decoded prefixes matches at that offset.
        int startpos = s.startsWith(StringDecryptor.decode("")) ? 1 : 0;
        return s.startsWith(StringDecryptor.decode(""), startpos)
            || s.startsWith(StringDecryptor.decode(""), startpos)
            || s.startsWith(StringDecryptor.decode(""), startpos);
    }

}
