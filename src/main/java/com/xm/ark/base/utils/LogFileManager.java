/*
 * Reads a whole file into memory and decodes it as UTF-8, returning null on any IOException such
 * as a missing file.
 */
package com.xm.ark.base.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读取本地文件内容
 */
public class LogFileManager {

    public static String readFile(String path) {
        try {
            return bytesToString(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            return null;
        }
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
