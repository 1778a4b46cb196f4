package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 字节流拷贝、排空及静默关闭。
 */
public final class StreamUtil {

    public static final int DEFAULT_BUFFER_SIZE = 32768;
    public static final int DEFAULT_AVAILABLE_SIZE = 512000;
    // 回调请求中止时，仅在已复制百分比低于此值时才真正中止
    public static final int MIN_PROGRESS_PERCENT = 75;

    /**
     * 进度回调接口。
     */
    public interface ProgressListener {
        /**
         * 报告已复制字节数。
         *
         * @return true 继续复制，false 请求中止
         */
        boolean onBytesCopied(int bytesCopied, int totalSize);
    }

    private StreamUtil() {
        // not instantiable
    }

    /**
     * 将 {@link InputStream} 的数据读取并填充到 {@link OutputStream}。
     * <p>
     * 刷新输出流，但不关闭流。如果监控进度，则每个缓冲区调用回调接收。
     * </p>
     *
     * @param input    访问字节的 {@link InputStream}
     * @param output   来接收复制的字节的 {@link OutputStream}
     * @param listener 进度听众或无
     * @param readSizeLimit read 最大单次读取数组的大小
     * @return 返回true 表示已全部复制完成，中途中止时返回 false。
     * @throws IOException
     */
    public static boolean copy(InputStream input, OutputStream output, ProgressListener listener, int readSizeLimit)
            throws IOException {
        int availableBytes = input.available();
        // Unlikely scenario but if zero bytes available, estimate as larger than none
        if (availableBytes <= 0) {
            availableBytes = DEFAULT_AVAILABLE_SIZE;
        }
        byte[] buffer = new byte[readSizeLimit];
        if (isCopyAborted(listener, 0, availableBytes)) return false;
        int read;
        int total = 0;
        while ((read = input.read(buffer, 0, readSizeLimit)) != -1) {
            output.write(buffer, 0, read);
            total += read;
            if (isCopyAborted(listener, total, availableBytes)) return false;
        }
        output.flush();
        return true;
    }

    /**
     * 检查复制是否应中止（进度不足且回调拒绝）。
     */
    private static boolean isCopyAborted(ProgressListener listener, int progress, int availableBytes) {
        return listener != null
                && !listener.onBytesCopied(progress, availableBytes)
                && (progress * 100) / availableBytes < MIN_PROGRESS_PERCENT;
    }

    /**
     * 消耗并关闭 {@link InputStream}。
     *
     * @param input {@link InputStream}
     */
    public static void drain(InputStream input) {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        try {
            while (input.read(buffer, 0, DEFAULT_BUFFER_SIZE) != -1) {
                // read and discard
            }
        } catch (IOException ignore) {
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * 关闭 {@link Closeable}，忽略异常。
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 将 {@link InputStream} 的数据读取并填充到 {@link OutputStream}。
     * <p>
     * 刷新输出流，但不关闭流。默认复制缓冲区 32K。
     * </p>
     *
     * @param input    访问字节的 {@link InputStream}
     * @param output   来接收复制的字节的 {@link OutputStream}
     * @param listener 进度听众或无
     * @return 返回true 表示已全部复制完成，中途中止时返回 false。
     * @throws IOException
     */
    public static boolean copy(final InputStream input, final OutputStream output, final ProgressListener listener) throws IOException {
        return copy(input, output, listener, DEFAULT_BUFFER_SIZE);
    }

}
