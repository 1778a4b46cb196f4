/*
 * Starts, pauses and tracks file downloads through the FileDownloader library, keyed by
 * caller-supplied strings, and records the started keys in a local file. startDownload registers
 * the task in a map, starts it, then hands the key to persistPendingKey, which serializes the
 * whole key set as a JSON array on a worker thread under a file lock. loadPendingKeys parses a
 * JSON array from a file in the same root directory into an ordered set when a permission check
 * passes. release pauses every task and drops both collections; later calls lazily recreate them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.utils.LogFileManager;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class DownloadManager2 {
    /**
     * Maps each key to its task; a Hashtable created on the first start and set to null by
     * release.
     */
    private Map<String, BaseDownloadTask> downloadTasks;
    /**
     * Insertion-ordered, so the JSON written keeps keys in the order they were first started; a
     * repeated key keeps its first position.
     */
    private Set<String> pendingKeys = new LinkedHashSet<>();
    private static final String fileName = StringDecryptor.decode("");

    /**
     * 把key加入集合，并在工作线程中加文件锁把整个集合写入本地文件
     *
     * @param key 下载任务的key
     */
    private void persistPendingKey(final String key) {
        // The add is synchronized on this, as is the later serialization on the worker thread, so
        // the set is not changed while it is being turned into JSON.
        synchronized (this) {
            if (pendingKeys == null) pendingKeys = new LinkedHashSet<>();
            pendingKeys.add(key);
        }
        // File I/O and the blocking lock run off the caller's thread, so startDownload returns
        // before the key reaches the file.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RandomAccessFile randomAccessFile = null;
                    File ci = new File(IConstants.FilePath.ROOT_DIR, StringDecryptor.decode(""));
                    randomAccessFile = new RandomAccessFile(ci, StringDecryptor.decode(""));
                    FileChannel channel = randomAccessFile.getChannel();
                    FileLock lock = null;
                    // Loops until channel.lock() returns; each IOException is logged and the lock
                    // is attempted again.
                    while (true) {
                        try {
                            lock = channel.lock();
                        } catch (IOException e) {
                            LogUtils.loge(StringDecryptor.decode(""), e);
                            try {
                                wait(500);
                            } catch (InterruptedException ee) {
                                ee.printStackTrace();
                            }
                            continue;
                        }
                        break;
                    }
                    synchronized (DownloadManager2.this) {
                        // Writes the whole set, not just the new key, as UTF-8 JSON; e.g. keys a
                        // then b give ["a","b"].
                        randomAccessFile.write(new JSONArray(pendingKeys).toString().getBytes(StandardCharsets.UTF_8.name()));
                    }
                    // The lock is released before the channel and the file are closed.
                    lock.release();
                    channel.close();
                    randomAccessFile.close();
                } catch (IOException e) {
                    LogUtils.loge(StringDecryptor.decode(""), e);
                }
            }
        });
    }

    /**
     * Returns null when context is null or the permission is not granted, an empty set when the
     * file is missing or its JSON does not parse, otherwise the keys in file order with duplicates
     * collapsed.
     */
    public Set<String> loadPendingKeys(Context context) {
        Set<String> ci_keys = null;
        if (context != null && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, StringDecryptor.decode(""))) {
            ci_keys = new LinkedHashSet<>(); // 有序插入
            File ci = new File(IConstants.FilePath.ROOT_DIR, fileName);
            if (ci.exists() && ci.isFile()) {
                String ci_str = LogFileManager.readFile(ci.getPath());
                try {
                    JSONArray array = new JSONArray(ci_str.trim());
                    for (int i = 0; i < array.length(); i++) {
                        ci_keys.add(array.optString(i));
                    }
                } catch (JSONException e) {
                    LogUtils.loge(StringDecryptor.decode(""), e);
                }
            }
        }
        return ci_keys;
    }

    /**
     * Silently ignores the call if url, path or key is empty. A second start with the same key
     * replaces the map entry, so pauseDownload then reaches only the newer task.
     */
    public void startDownload(String url, String path, String key, FileDownloadListener cles) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(key)) return;
        // The key becomes the task tag; progress callbacks come at least 100 ms apart and the
        // library retries up to 5 times.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setTag(key)
                .setCallbackProgressMinInterval(100)
                .setAutoRetryTimes(5)
                .setListener(cles);
        if (downloadTasks == null) downloadTasks = new Hashtable<>();
        downloadTasks.put(key, task);
        task.start();
        persistPendingKey(key);
    }

    /**
     * Does nothing for an empty or unknown key, or after release.
     */
    public void pauseDownload(String key) {
        if (downloadTasks == null || TextUtils.isEmpty(key)) return;
        BaseDownloadTask task = downloadTasks.get(key);
        if (task == null) return;
        task.pause();
    }

    /**
     * Pauses rather than removes tasks, then nulls both collections; startDownload and
     * persistPendingKey recreate them on next use.
     */
    public void release() {
        if (downloadTasks != null) {
            for (BaseDownloadTask downloadTask : downloadTasks.values()) {
                if (downloadTask != null) downloadTask.pause();
            }
            downloadTasks.clear();
            downloadTasks = null;
        }
        if (pendingKeys != null) {
            pendingKeys.clear();
            pendingKeys = null;
        }
    }
}
