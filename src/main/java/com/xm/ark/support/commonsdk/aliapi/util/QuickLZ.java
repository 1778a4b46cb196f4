/*
 * Compresses and decompresses byte arrays in QuickLZ level 1 only. compress walks the input once.
 * It keeps, per 3-byte hash, the last position seen, and emits literals or hash-coded matches
 * grouped under control words. If the result is larger than a stored copy, it returns the stored
 * copy instead. decompress has only a hash to locate each match, so it refills the same kind of
 * table from bytes it has already produced.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import java.util.Arrays;

/**
 * QuickLZ 压缩格式，级别 1（与服务端交换的登录签名使用此格式）
 * <p>
 * 头部：第 1 字节为标志（bit0 已压缩，bit1 长头部，bit2-3 级别，bit6 恒为 1），长头部随后为压缩后与解压后的长度
 * （各 4 字节小端），短头部各 1 字节。数据由 32 位控制字（小端，最高位为结束标记）分组，每个控制字自低位起标记其后
 * 31 项是字面字节 (0) 还是匹配 (1)。级别 1 的匹配不写偏移，而写前 3 字节的 12 位散列：解压端按同样规则维护散列表，
 * 由散列取回匹配位置；长度 3..17 用 2 字节 (hash << 4 | len - 2)，18..255 用 3 字节 (hash << 4，第 3 字节为长度)。
 * 最后 10 字节内不开始匹配，最后 4 字节必为字面字节。
 */
public final class QuickLZ {

    /**
     * Long header is the flag byte plus two 4-byte lengths; the short header uses 1-byte lengths.
     */
    private static final int HEADER_LEN = 9;
    private static final int SHORT_HEADER_LEN = 3;
    private static final int CWORD_LEN = 4;
    private static final int HASH_VALUES = 4096;
    private static final int MIN_OFFSET = 2;
    private static final int UNCONDITIONAL_MATCHLEN = 6;
    private static final int UNCOMPRESSED_END = 4;
    private static final int MAX_MATCHLEN = 255;
    private static final long CWORD_END = 0x80000000L;

    private QuickLZ() {
    }

    public static byte[] compress(byte[] source, int level) {
        if (level != 1) {
            throw new IllegalArgumentException("QuickLZ level " + level + " is not supported");
        }
        int length = source.length;
        // Worst case is every byte literal plus one control word per 31 items and two spare; for
        // 100 bytes that is 9 + 100 + (3 + 2) * 4 = 129.
        byte[] out = new byte[HEADER_LEN + length + (length / 31 + 2) * CWORD_LEN];
        int[] hashTable = new int[HASH_VALUES];
        // -1 marks an empty slot, since 0 is a valid position.
        Arrays.fill(hashTable, -1);
        int lastMatchStart = lastMatchStart(length);

        int src = 0;
        int cwordPos = HEADER_LEN;
        int dst = HEADER_LEN + CWORD_LEN;
        // Flags enter at bit 31 and every item shifts right once. The CWORD_END sentinel therefore
        // reaches bit 0 after 31 items, which triggers the flush above on the next item.
        long cword = CWORD_END;
        while (src < length) {
            if ((cword & 1) == 1) {
                // Shifting out the sentinel leaves the first item's flag at bit 0. Setting bit 31
                // marks the word; the word goes into the slot reserved earlier, and 4 bytes at dst
                // are reserved for the next one.
                writeLE(out, cwordPos, (cword >>> 1) | CWORD_END, CWORD_LEN);
                cwordPos = dst;
                dst += CWORD_LEN;
                cword = CWORD_END;
            }
            if (src <= lastMatchStart) {
                int fetch = readLE(source, src, 3);
                int hash = hash(fetch);
                int candidate = hashTable[hash];
                // The current position replaces the old one whether or not they match, so each
                // slot holds the latest position with that hash.
                hashTable[hash] = src;
                // An equal hash is not enough, since different triples can share one; the 3 bytes
                // are compared directly.
                if (candidate >= 0 && src - candidate > MIN_OFFSET && readLE(source, candidate, 3) == fetch) {
                    // The cap keeps the last 4 bytes literal. Since src is at most length - 11,
                    // maxLen is at least 7.
                    int maxLen = Math.min(MAX_MATCHLEN, length - UNCOMPRESSED_END - src);
                    int matchLen = 3;
                    while (matchLen < maxLen && source[candidate + matchLen] == source[src + matchLen]) {
                        matchLen++;
                    }
                    // With hash 0x123, length 5 encodes as 0x1233 in 2 bytes. Length 20 encodes as
                    // 0x1230 plus a third byte of 20, and the low nibble 0 tells decompress to
                    // read 3 bytes.
                    if (matchLen < 18) {
                        writeLE(out, dst, (hash << 4) | (matchLen - 2), 2);
                        dst += 2;
                    } else {
                        writeLE(out, dst, (hash << 4) | (matchLen << 16), 3);
                        dst += 3;
                    }
                    cword = (cword >>> 1) | CWORD_END;
                    src += matchLen;
                    continue;
                }
            }
            out[dst++] = source[src++];
            cword >>>= 1;
        }
        // For a partly filled word the sentinel is the lowest set bit. Shifting until it reaches
        // bit 0 moves the flags down as if the word were full.
        while ((cword & 1) == 0) {
            cword >>>= 1;
        }
        writeLE(out, cwordPos, (cword >>> 1) | CWORD_END, CWORD_LEN);

        // The stored form has flag bit0 clear and is returned whenever compressing gained nothing.
        if (dst > HEADER_LEN + length) {
            // 不可压缩：原样存放
            byte[] stored = new byte[HEADER_LEN + length];
            writeHeader(stored, level, false, stored.length, length);
            System.arraycopy(source, 0, stored, HEADER_LEN, length);
            return stored;
        }
        // The compressed size written into the header includes the header itself.
        writeHeader(out, level, true, dst, length);
        return Arrays.copyOf(out, dst);
    }

    public static byte[] decompress(byte[] source) {
        // Flag bit1 selects the header length. The decompressed size is at offset 5 in a long
        // header and offset 2 in a short one.
        int headerLen = (source[0] & 2) == 2 ? HEADER_LEN : SHORT_HEADER_LEN;
        int size = headerLen == HEADER_LEN ? readLE(source, 5, 4) : source[2] & 0xff;
        if ((source[0] & 1) == 0) {
            return Arrays.copyOfRange(source, headerLen, headerLen + size);
        }
        int level = (source[0] >>> 2) & 3;
        if (level != 1) {
            throw new IllegalArgumentException("QuickLZ level " + level + " is not supported");
        }
        byte[] out = new byte[size];
        int[] hashTable = new int[HASH_VALUES];
        int lastHashed = -1;

        int src = headerLen;
        int dst = 0;
        // Starting at 1 forces a control word read first. OR-ing CWORD_END adds a sentinel, so
        // after 31 items only 1 remains and the next word is read.
        long cword = 1;
        while (dst < size) {
            if (cword == 1) {
                cword = readLE(source, src, CWORD_LEN) & 0xffffffffL | CWORD_END;
                src += CWORD_LEN;
            }
            boolean match = (cword & 1) == 1;
            cword >>>= 1;
            if (match) {
                int code = readLE(source, src, 3);
                // The upper 12 bits of the first two bytes are the hash. The table yields the
                // position last registered under it, which is the copy source.
                int from = hashTable[(code >>> 4) & (HASH_VALUES - 1)];
                int matchLen;
                // A nonzero low nibble means a 2-byte code of length nibble + 2; zero means the
                // length is in the third byte.
                if ((code & 0xf) != 0) {
                    matchLen = (code & 0xf) + 2;
                    src += 2;
                } else {
                    matchLen = (code >>> 16) & 0xff;
                    src += 3;
                }
                // Copied byte by byte so that a source overlapping the destination still repeats
                // correctly.
                for (int i = 0; i < matchLen; i++) {
                    out[dst + i] = out[from + i];
                }
                // 散列到匹配起点为止，匹配内部不入表
                while (lastHashed < dst) {
                    lastHashed++;
                    hashTable[hash(readLE(out, lastHashed, 3))] = lastHashed;
                }
                dst += matchLen;
                // Positions inside the match are not hashed, matching compress, which jumps src
                // past a match without hashing it.
                lastHashed = dst - 1;
            } else {
                out[dst++] = source[src++];
                // After a literal only positions whose 3 bytes are all written can be hashed, so
                // hashing trails dst by 3.
                while (lastHashed < dst - 3) {
                    lastHashed++;
                    hashTable[hash(readLE(out, lastHashed, 3))] = lastHashed;
                }
            }
        }
        return out;
    }

    private static int lastMatchStart(int length) {
        // For 100 bytes this is 89. Inputs under 11 bytes give a negative value, so they are
        // stored entirely as literals.
        return length - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;
    }

    private static int hash(int fetch) {
        // Folds bits 12-23 of the 3-byte value into the low 12 bits, giving an index from 0 to
        // 4095.
        return ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);
    }

    private static void writeHeader(byte[] dst, int level, boolean compressed, int sizeCompressed, int sizeDecompressed) {
        // Always a long header with bit6 set; bit0 marks compressed data and bits 2-3 hold the
        // level.
        dst[0] = (byte) (2 | (compressed ? 1 : 0) | (level << 2) | (1 << 6));
        writeLE(dst, 1, sizeCompressed, 4);
        writeLE(dst, 5, sizeDecompressed, 4);
    }

    private static int readLE(byte[] data, int pos, int bytes) {
        int value = 0;
        // Bytes past the array end count as zero, so a 3-byte read near the end does not throw.
        for (int i = 0; i < bytes && pos + i < data.length; i++) {
            value |= (data[pos + i] & 0xff) << (8 * i);
        }
        return value;
    }

    private static void writeLE(byte[] data, int pos, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            data[pos + i] = (byte) (value >>> (8 * i));
        }
    }
}
