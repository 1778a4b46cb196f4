/*
 * Encodes values as little-endian byte arrays with the low byte first, e.g. convertInt(0x01020304)
 * gives 04 03 02 01.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * infoc 二进制格式的基本类型 (小端序)
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    public static byte[] convertShort(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] convertInt(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * Shifts by 0, 8, through 56 bits, so bytes[0] holds the lowest byte.
     */
    public static byte[] convertInt64(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static byte[] convertBool(byte value) {
        return new byte[]{value};
    }

    /**
     * Null maps to null. Strings are written as UTF-8 with no length prefix.
     */
    public static byte[] convertString(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }
}
