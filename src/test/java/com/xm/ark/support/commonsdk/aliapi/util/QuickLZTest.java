/*
 * Round-trips data through QuickLZ.compress at level 1 and QuickLZ.decompress, checks the flag
 * byte for the compressed and stored forms, and decodes a hand-built short-header stream. The
 * first output byte holds the flags that decompress uses to choose the header length and whether
 * the body is stored or compressed.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/** The Alipay sign's QuickLZ level 1: what compress writes, decompress reads back. */
public class QuickLZTest {

    @Test
    public void repetitiveDataShrinksAndComesBack() {
        StringBuilder text = new StringBuilder();
        // Each record is 11 + 1 + 38 = 50 bytes, so 300 of them give 15000 bytes whose only
        // variation is the digit i % 7, which makes long repeated matches.
        for (int i = 0; i < 300; i++) {
            text.append("app_id=2021").append(i % 7).append("&method=alipay.open.auth.sdk.code.get&");
        }
        byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
        byte[] packed = QuickLZ.compress(data, 1);
        // Going by the labels in these tests, bit 0 marks compressed data (0x47 against the stored
        // 0x46) and bit 1 marks the long header (0x47 against the short-header 0x45).
        assertEquals("compressed, long header, level 1", 0x47, packed[0]);
        // 15000 bytes must pack to fewer than 3750, better than four to one.
        assertTrue(packed.length < data.length / 4);
        assertArrayEquals(data, QuickLZ.decompress(packed));
    }

    @Test
    public void shortAndIncompressibleDataIsStored() {
        byte[] noise = new byte[5000];
        // A fixed seed keeps the bytes the same on every run. Random bytes do not compress, so
        // compress falls back to the stored form.
        new Random(7).nextBytes(noise);
        byte[] packed = QuickLZ.compress(noise, 1);
        assertEquals("stored", 0x46, packed[0]);
        assertArrayEquals(noise, QuickLZ.decompress(packed));

        // Lengths 0 to 39, including empty input, cycle through "aaab" so even short inputs repeat
        // a little. Only the round trip is asserted, whichever form compress picks.
        for (int length = 0; length < 40; length++) {
            byte[] small = new byte[length];
            for (int i = 0; i < length; i++) {
                small[i] = (byte) "aaab".charAt(i % 4);
            }
            assertArrayEquals(small, QuickLZ.decompress(QuickLZ.compress(small, 1)));
        }
    }

    @Test
    public void readsAShortHeaderStream() {
        // flags 0x45 (compressed, short header, level 1), sizes 12 and 5, one control word of literals
        byte[] stream = {0x45, 12, 5, 0, 0, 0, (byte) 0x80, 'h', 'e', 'l', 'l', 'o'};
        // The stream is 3 header bytes, a 4-byte control word and 5 literal bytes: 3 + 4 + 5 = 12,
        // the first size in the header.
        assertEquals("hello", new String(QuickLZ.decompress(stream), StandardCharsets.US_ASCII));
    }
}
