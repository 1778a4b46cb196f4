/*
 * File and byte helpers: appending text to a file on a worker thread, gzip compression, gzip-aware
 * decoding to UTF-8 text, file extension lookup, and creating a .nomedia marker in a directory.
 * The methods are independent static helpers with no shared state. getUnZipString is the only one
 * that throws IOException; the others print IO errors and carry on.
 */
package com.xm.ark.base.utils;

import android.text.TextUtils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    public static void writeStringToSDInBackground(final String path, final String content) {
        // Returns at once and runs the write on a worker thread, so callers get no signal of
        // success or failure.
        ThreadUtils.runInGlobalWorkThread(() -> {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // The append flag adds content to the end of an existing file instead of replacing it;
            // FileWriter uses the platform default charset.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A null array throws NullPointerException, which is not caught; on IOException the possibly
     * incomplete bytes written so far are returned.
     */
    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * 解压 gzip 数据, 不是 gzip 时按原文返回
     */
    public static String getUnZipString(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // Gzip data starts with bytes 1f 8b, and combining the first two bytes little-endian gives
        // 0x8b1f, the value of GZIP_MAGIC. Input shorter than two bytes or with any other prefix
        // is decoded directly as UTF-8.
        if (data.length < 2 || (data[0] & 0xFF | (data[1] & 0xFF) << 8) != GZIPInputStream.GZIP_MAGIC) {
            return new String(data, StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        // Decompressed bytes are decoded as UTF-8, the same charset used for input that is not
        // gzip.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String getExtensionName(String fileName) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            // Needs a dot that is not the last character: "a.txt" gives "txt", while "a." and
            // "noext" are returned unchanged.
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    /**
     * 让媒体库不扫描该目录
     */
    public static void hideMedia(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        // Stops if the directory is missing and cannot be created; an existing directory goes
        // straight on.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            // createNewFile returns false without error when the marker already exists, so
            // repeated calls leave the directory as it is.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
