/*
 * Wraps QuickLZ. Byte arrays are compressed with argument 1 or decompressed directly. Strings are
 * encoded with a resolved charset, compressed and returned as Base64 text, and decompress reverses
 * those steps.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {

	public static byte[] compressor(byte[] bytes) {
		return QuickLZ.compress(bytes, 1);
	}

	public static String compressor(String str) {
		try {
			byte[] bytes = str.getBytes(SceneStringResolver.resolve(""));
			return Base64.encodeToString(compressor(bytes), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decompress(String str) {
		try {
			byte[] bytes = decompressor(Base64.decode(str, Base64.DEFAULT));
			return new String(bytes, SceneStringResolver.resolve(""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] decompressor(byte[] bytes) {
		return QuickLZ.decompress(bytes);
	}

	/**
	 * Decompresses a resolved sample string and prints the text.
	 */
	public static void main(String[] args) {
		String compressed = SceneStringResolver.resolve("");
		System.out.println(CompressorUtils.decompress(compressed));
	}
}
