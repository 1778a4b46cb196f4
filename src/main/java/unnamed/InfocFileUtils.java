/*
 * File helpers for event-log files kept under filesDir/infoc_sdk/<dir>. writeLogFile names each
 * file name_uuid_millis_0.ich: the millis field is the creation time and the last number is a
 * retry counter. renameWithNextIndex raises that counter by one. needsRotation reads both fields
 * to decide whether a file is too old or has been retried too often. getInfocDir gives the folder
 * writeLogFile writes into, and readFileBytes loads a file's contents.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InfocFileUtils {

    /**
     * 判断文件是否缺少创建时间、已过期或已超过最大重试次数
     *
     * @param file                  文件
     * @param systemEventExpireTime 过期天数
     * @param systemEventMaxRetry   最大重试次数
     * @return 需要处理时返回true
     */
    public static boolean needsRotation(File file, int systemEventExpireTime, int systemEventMaxRetry) {
        long createTime = 0;
        int currentRetry = 0;
        try {
            String fileName = file.getName();
            // The greedy .* makes the two groups match the last two numeric fields; for example,
            // x_5000_2.ich gives createTime 5000 and retry 2.
            Pattern pattern = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            Matcher matcher = pattern.matcher(fileName);
            if (matcher.matches()) {
                createTime = Long.parseLong(matcher.group(1));
                currentRetry = Integer.parseInt(matcher.group(2));
                matcher.reset(String.valueOf(currentRetry + 1));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // 没有创建时间的文件直接判定为需要处理
        if (createTime <= 0) {
            return true;
        }
        long nowTime = System.currentTimeMillis();
        // The long division already drops the fraction, and the cast drops the added 0.5, so the
        // result is whole days elapsed. For example, 36 hours gives 1.
        long days = (long) ((nowTime - createTime) / (1000 * 60 * 60 * 24) + 0.5);
        if (days >= systemEventExpireTime) {
            return true;
        }
        if (currentRetry >= systemEventMaxRetry) {
            return true;
        }
        return false;
    }

    /**
     * 文件重命名，修改重试次数。
     */
    public static void renameWithNextIndex(File file) {
        try {
            String fileName = file.getName();
            int newIndex = 0;
            // The group takes the last number before the extension; for example, a_5000_2.ich
            // gives 2, which becomes 3.
            Pattern pattern = Pattern.compile(".*_(\\d+).ich");
            Matcher matcher = pattern.matcher(fileName);

            if (matcher.matches()) {
                newIndex = Integer.parseInt(matcher.group(1));
            }
            // A name without a counter gets index 1.
            newIndex++;

            // replaceAll rewrites every match of the counter pattern in the name, not only the
            // last one.
            fileName = fileName.replaceAll("_(\\d+).ich", "_" + newIndex + ".ich");
            File newFile = new File(file.getParent() + File.separator + fileName);
            if (file.renameTo(newFile)) {
                // A File object keeps its path after renameTo, so file.getName() still returns the
                // old name, and the log shows old name then new name.
                ErrorLogger.logMessage("重命名：" + file.getName() + "  --> " + fileName);
            }


        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream fin = new FileInputStream(file);
        // available() only sizes the buffer, capped at 1024 bytes. The loop reads until end of
        // stream, so files larger than the buffer are still read whole.
        int count = fin.available();
        // 缓冲数组最大1024字节
        if (count > 1024) {
            count = 1024;
        }
        byte[] buffers = new byte[count];
        // An empty file, or one for which available() reports 0, returns null rather than an empty
        // array.
        if (count <= 0) {
            fin.close();
            return null;
        }
        ByteArrayOutputStream zippedStream = new ByteArrayOutputStream();
        int n;
        // 读取字节流的数据存入缓冲数组,read返回-1表示到达流的末尾。
        while ((n = fin.read(buffers)) != -1) {
            zippedStream.write(buffers, 0, n);
        }
        fin.close();
        return zippedStream.toByteArray();
    }

    public static File getInfocDir(Context context, String dirType) {
        // Same path that writeLogFile builds when dirType equals its dir argument.
        return new File(context.getFilesDir() + File.separator + "infoc_sdk" + File.separator + dirType);
    }


    /**
     * 把数据写入infoc_sdk目录下的新文件
     */
    public static boolean writeLogFile(Context context, String dir, String name, byte[] data) {
        if (context == null || data == null) {
            return false;
        }
        File infocDir = new File(context.getFilesDir(), "infoc_sdk");
        if (!infocDir.exists()) {
            // mkdir creates only one level, so the parent folder is made before the subfolder.
            infocDir.mkdir();
        }
        File dirFile = new File(infocDir, dir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The trailing 0 is the starting retry counter, and currentTimeMillis is the creation time
        // that needsRotation later reads.
        String fileName = name + "_" + UUID.randomUUID().toString() +
                "_" + currentTimeMillis + "_" + 0 + ".ich";
        try {
            File file = new File(dirFile, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            FileChannel channel = fos.getChannel();
            // tryLock returns null when another process holds an overlapping lock. Nothing is then
            // written, an empty file is left behind, and false is returned.
            FileLock lock = channel.tryLock();
            boolean written;
            if (lock != null) {
                fos.write(data);
                lock.release();
                written = true;
            } else {
                written = false;
            }
            fos.close();
            return written;
        } catch (IOException e) {
            ErrorLogger.logException(e);
        }
        return false;
    }
}
