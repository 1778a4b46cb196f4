/*
 * Handles file-system chores: writing bitmaps to disk and into the system gallery, deleting files
 * and directory trees, summing sizes, reading text files, and appending log lines. It also keeps a
 * line-based key/value store. In that store, saveKeyValue goes through ensureDirectory and
 * updateKeyValue to rewrite a file, and readProperty goes through readValueByKey to scan one. Both
 * sides locate the file as StoragePaths2.ROOT_DIR concatenated with the property name, and both
 * match lines by the prefix key plus KEY_VALUE_SEPARATOR. Most failures are printed or logged and
 * swallowed rather than thrown, so callers get no error signal.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.utils.LogUtils2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import unnamed.StoragePaths2;

public class FileUtils {
    /**
     * Subdirectory created under the external cache dir by getExternalCacheDirPath. IMAGE_DIR_NAME
     * is nested one level below it.
     */
    private static final String CACHE_DIR_NAME = StringDecryptor.decode("");
    private static final String IMAGE_DIR_NAME = StringDecryptor.decode("");
    /**
     * Written between key and value on each stored line. readValueByKey also passes it to
     * String.split, where it is treated as a regex.
     */
    private static final String KEY_VALUE_SEPARATOR = StringDecryptor.decode("");

    /**
     * Creates missing parent directories and the file, then compresses at quality 100. Every
     * exception is printed and swallowed, so a failed save is invisible to the caller. The stream
     * is flushed and closed only if it was actually opened.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat compressFormat) {
        FileOutputStream fileOutputStream = null;
        try {
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        File parentFile = file.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fileOutputStream = new FileOutputStream(filePath);
                bitmap.compress(compressFormat, 100, fileOutputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件
     *
     * @param path 路径
     * @return 删除结果
     */
    public static boolean deleteFile(String path) {
        // A null or blank path returns false without touching the disk.
        if (path == null || ("".equals(path.trim()))) {
            return false;
        }
        File f = new File(path);
        if (f.exists()) {
            // File.delete fails on a non-empty directory, so this returns false for those.
            // deleteDirectory handles directory trees.
            return f.delete();
        }
        return false;
    }

    /**
     * getFileSize and calculateSize recurse into each other. Nested directories are summed through
     * getFileSize with a null filter, so a filter given to calculateSize applies only at the top
     * level.
     */
    public static long getFileSize(File file) {
        return calculateSize(file, null);
    }

    /**
     * Returns "" when the property file is missing; otherwise it returns the value from the last
     * matching line.
     */
    public static String readProperty(String property, String key) {
        File file = new File(StoragePaths2.ROOT_DIR + property);
        if (!file.exists()) {
            return "";
        }
        return readValueByKey(file, key);
    }

    /**
     * Creates the file, writes the bitmap at quality 100, and shows a toast if requested and
     * compress succeeded. It then inserts the file into MediaStore and broadcasts an intent whose
     * URI is a decoded prefix plus the absolute path.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bmp, boolean showToast, String fileName, String title, Bitmap.CompressFormat compressFormat) {
        //生成路径
        File file = new File(fileName);
        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileOutputStream fos;
        try {
            // If the stream can't be opened, the FileNotFoundException skips the toast, the
            // gallery insert and the broadcast.
            fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(compressFormat, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isSuccess && showToast) {
                ToastUtils2.showToast(context, StringDecryptor.decode(""));
            }

            //把文件插入到系统图库
            try {
                // This runs even when compress reported failure; only the toast depends on
                // isSuccess.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), title, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse(StringDecryptor.decode("") + file.getAbsolutePath());
            context.sendBroadcast(new Intent(StringDecryptor.decode(""), uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an empty value. Otherwise it reads every line except those starting with
     * key plus separator, so duplicates of the key collapse. It then truncates the file and
     * rewrites it with the new pair as the last line. For lines "a<sep>1" and "b<sep>2", updating
     * a to 3 leaves "b<sep>2" then "a<sep>3". The last line has no trailing newline; the next
     * rewrite adds one when it re-reads that line.
     */
    private static void updateKeyValue(File file, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e2) {
                }
            }
            StringBuilder builder = new StringBuilder();
            try {
                String temp;
                BufferedReader br = new BufferedReader(new FileReader(file));
                while ((temp = br.readLine()) != null) {
                    if (!temp.startsWith(key + KEY_VALUE_SEPARATOR)) {
                        builder.append(temp).append("\n");
                    }
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, false));
                bw.write(String.valueOf(builder));
                bw.write(key + KEY_VALUE_SEPARATOR + value);
                bw.flush();
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the directory if needed and returns its path. The mkdirs result is ignored.
     */
    public static String getExternalCacheDirPath(Context context) {
        File file = new File(context.getExternalCacheDir().getAbsoluteFile() + File.separator + CACHE_DIR_NAME);
        if (!file.isDirectory() || !file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Prefixes the line with DateUtil.getNowDateTime() and a space before appending it.
     */
    public static void appendLogLine(String filePath, String content) {
        appendLine(filePath, DateUtil.getNowDateTime() + " " + content);
    }

    /**
     * split drops trailing empty pieces, so a trailing separator yields the piece before it. Input
     * made only of separators gives an empty array, and the method returns null.
     */
    public static String getLastSegment(String str) {
        String[] array = str.split(StringDecryptor.decode(""));
        if (array != null && array.length > 0) {
            return array[array.length - 1];
        }
        return null;
    }

    /**
     * Makes sure the directory exists and holds an empty child file with the decoded name.
     */
    public static void ensureDirectoryFile(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File childFile = new File(dirPath, StringDecryptor.decode(""));
        if (!childFile.exists()) {
            try {
                childFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates StoragePaths2.ROOT_DIR so a property file can then be created inside it.
     */
    private static void ensureDirectory(String name) {
        String path = StoragePaths2.ROOT_DIR;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File propertyFile = new File(path, name);
    }

    /**
     * The property name is appended to ROOT_DIR by plain concatenation, with no separator added.
     */
    public static void saveKeyValue(String property, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        File file = new File(StoragePaths2.ROOT_DIR + property);
        if (!file.exists()) {
            ensureDirectory(property);
        }
        updateKeyValue(file, key, value);
    }

    /**
     * A null or missing file gives 0 and a plain file gives its length. A directory gives the
     * recursive sum of its children. An unreadable directory, where listFiles returns null, counts
     * as 0.
     */
    public static long calculateSize(File f, FilenameFilter filter) {
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (!f.isDirectory()) {
            size = f.length();
        } else {
            File[] children = f.listFiles(filter);
            if (children != null) {
                for (File child : children) {
                    size += getFileSize(child);
                }
            }
        }
        return size;
    }

    /**
     * Every line is followed by "\n", so non-empty output always ends with a newline even if the
     * file didn't. A directory yields "". On an exception, whatever was read so far is returned.
     */
    public static String readFileToString(String path) {
        File file = new File(path);
        String content = "";
        if (!file.isDirectory()) {
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
            } catch (Exception e) {
                Log.d(StringDecryptor.decode(""), e.getMessage());
            } finally {
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }

    /**
     * Reading has a side effect: a missing file is created, along with its parents. Every line is
     * scanned, so the last matching line wins. Only the second piece of the split is kept, so for
     * key<sep>x<sep>y the value is "x".
     */
    private static String readValueByKey(File file, String key) {
        String value = "";
        if (!file.exists()) {
            boolean mkResult = file.getParentFile().mkdirs();
            if (!mkResult) {
                LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            try {
                boolean result = file.createNewFile();
                if (!result) {
                    LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            } catch (IOException e) {
            }
        }
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String tempString;
            while ((tempString = br.readLine()) != null) {
                if (!TextUtils.isEmpty(tempString) && tempString.startsWith(key + KEY_VALUE_SEPARATOR)) {
                    String[] kvs = tempString.split(KEY_VALUE_SEPARATOR);
                    if (kvs.length >= 2) {
                        value = kvs[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Creates the file but not its parent directories. The stream opens in append mode, and
     * newLine writes the platform line separator.
     */
    public static void appendLine(String path, String line) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.write(line, 0, line.length());
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    }

    /**
     * Nested under getExternalCacheDirPath's directory and created if missing.
     */
    public static String getImageDirPath(Context context) {
        File file = new File(getExternalCacheDirPath(context) + File.separator + IMAGE_DIR_NAME);
        if (!file.isDirectory() || !file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();

    }


    /**
     * A trailing separator is added first. A missing path or a non-directory gives false. Files
     * are removed with deleteFile and subdirectories recursively. The first failure stops the loop
     * and leaves the rest in place; otherwise the emptied directory itself is deleted.
     */
    public static boolean deleteDirectory(String dir) {
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);

        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }

        boolean flag = true;

        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }

        if (!flag) {
            return false;
        }

        if (dirFile.delete()) {
            return true;
        }
        return false;
    }

}
