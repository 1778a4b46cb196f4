/*
 * Keeps a class-wide record of FileDownloader tasks so they can be paused as a group and later
 * started again. startDownload creates a task that writes into a download folder under the app
 * cache directory, adds it to runningTasks and passes completion on to the caller's listener.
 * pauseAndSaveTasks pauses the tasks that are still running, saves each one's URL, file name and
 * first finish listener as a PendingDownload, and empties the running list. restorePendingTasks
 * sends each saved entry back through startDownload. The three methods that change the lists are
 * synchronized on the class, so both lists change under one lock.
 */
package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DownloadTaskCache {

    private static final String downloadTag = StringDecryptor.decode("");

    /**
     * Name of the subfolder that getDownloadDir appends to the cache path; it is decoded once,
     * when the class loads.
     */
    private static final String downloadDirName = StringDecryptor.decode("");

    /**
     * 正在执行的下载任务
     */
    private static final List<BaseDownloadTask> runningTasks = new ArrayList<>();

    /**
     * 暂停后等待恢复的下载任务
     */
    private static final List<PendingDownload> pendingTasks = new ArrayList<>();


    /**
     * 获取缓存目录
     *
     * @return 获取缓存目录
     */
    static String getCachePath() {
        // Every path this class builds starts from this directory, so SceneAdSdk must already hold
        // an application before any download is started.
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * 获取下载文件的本地地址
     *
     * @param downloadUrl 下载链接
     * @return 下载文件的本地地址
     */
    static String resolveFilePath(String downloadUrl) {

        // The digest-based name makes the same URL resolve to the same local file on every call.
        String fileName = buildHashedFileName(downloadUrl);

        return joinDownloadPath(fileName);
    }


    /**
     * 暂停当前正在下载的任务，并把任务添加到等待列表里
     */
    static synchronized void pauseAndSaveTasks() {
        // Tasks that are not running, such as finished or failed ones, are not saved, and the
        // clear below drops them from tracking.
        for (BaseDownloadTask downloadTask : runningTasks) {
            if (downloadTask.isRunning()) {
                //执行暂停任务
                downloadTask.pause();

                //添加到等待列表里
                PendingDownload pendingDownload = new PendingDownload();
                pendingDownload.url = downloadTask.getUrl();
                // Only the last path segment is kept, because startDownload rebuilds the full path
                // with joinDownloadPath.
                pendingDownload.fileName = new File(downloadTask.getPath()).getName();
                if (downloadTask instanceof DownloadTask) {
                    DownloadTask baseDownloadTask = (DownloadTask) downloadTask;
                    // For a task made by startDownload, the first finish listener is the lambda
                    // that startDownload added. On restore it is wrapped again, and the caller's
                    // original callback still runs once per completion.
                    if (baseDownloadTask.getFinishListenerList() != null && baseDownloadTask.getFinishListenerList().size() > 0) {
                        pendingDownload.callback = baseDownloadTask.getFinishListenerList().get(0);
                    }
                }

                pendingTasks.add(pendingDownload);
            }
        }
        // Because the list is cleared, restoring builds new task objects through startDownload
        // instead of resuming these paused ones.
        runningTasks.clear();
    }


    /**
     * Holds the arguments startDownload needs to recreate a paused task.
     */
    private static final class PendingDownload {
        private String url;
        private String fileName;
        private BaseDownloadTask.FinishListener callback;
    }


    /**
     * 用下载链接的编码值加上链接末尾部分构建文件名
     *
     * @param downloadUrl 下载链接
     * @return 文件名name
     */
    static String buildHashedFileName(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        // 截取链接末尾部分，拼在文件名最后
        String suffixName = downloadUrl.substring(downloadUrl.lastIndexOf(StringDecryptor.decode("")));
        // The suffix starts at the last occurrence of the decoded separator and includes it. If
        // the separator is absent, lastIndexOf gives -1 and substring throws. The hex digest of
        // the whole URL goes in front.
        return EncodeUtils.digestHex(downloadUrl) + suffixName;
    }

    /**
     * 开始下载任务
     *
     * @param url              下载url
     * @param fileName         文件名
     * @param downloadCallback 下载回调
     */
    static synchronized void startDownload(String url, String fileName, BaseDownloadTask.FinishListener downloadCallback) {

        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);
        // The task is registered before it starts, so a pauseAndSaveTasks call made straight
        // afterwards already sees it.
        runningTasks.add(downloadTask);
        // Force re-download makes the library fetch again even when the file exists. Up to 3
        // automatic retries run before error fires, and progress callbacks come at most once per
        // 1000 ms.
        downloadTask.setPath(joinDownloadPath(fileName))
                .setTag(url)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(task -> {
                    // A null callback is allowed; the completion is then only logged.
                    if (downloadCallback != null) {
                        downloadCallback.over(task);
                    }
                })
                .setListener(new FileDownloadSampleListener() {
                    // The listener only logs. The caller learns of completion solely through the
                    // finish listener added above.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.loge(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode("") + e.getMessage());
                        LogUtils.logw(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode(""));
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        LogUtils.logw(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode("") + retryingTimes + StringDecryptor.decode("") + Thread.currentThread());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.logi(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode(""));
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        LogUtils.logi(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode(""));

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode("") + totalBytes + StringDecryptor.decode("") + soFarBytes);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode(""));

                    }

                });

        // The task starts only after every setting is applied, so the first attempt already uses
        // the path and retry count.
        downloadTask.start();
    }

    /**
     * 获取下载目录
     *
     * @return downloadDir
     */
    static String getDownloadDir() {
        return getCachePath() + File.separator + downloadDirName;
    }

    /**
     * 恢复等待列表中的下载任务
     */
    static synchronized void restorePendingTasks() {
        // startDownload takes the same class lock, which this thread already holds (Java locks are
        // reentrant), and it adds each recreated task to runningTasks.
        for (PendingDownload pendingTask : pendingTasks) {
            BaseDownloadTask.FinishListener downloadCallback = pendingTask.callback;
            LogUtils.logi(null,
                    StringDecryptor.decode("") + pendingTask.url + StringDecryptor.decode("") + pendingTask.fileName);
            DownloadTaskCache.startDownload(pendingTask.url, pendingTask.fileName, downloadCallback);
        }
        // Cleared after the loop, since iterating while removing would throw
        // ConcurrentModificationException. startDownload only changes runningTasks, not this list.
        pendingTasks.clear();
    }

    /**
     * 拼接下载路径
     *
     * @param fileName fileName
     * @return 文件的完整路径
     */
    static String joinDownloadPath(String fileName) {
        // Every file name is placed directly in the one download folder, so names decide whether
        // two downloads collide.
        return getDownloadDir() + File.separator + fileName;
    }
}
