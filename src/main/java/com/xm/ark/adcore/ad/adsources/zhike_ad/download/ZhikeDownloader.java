/*
 * Singleton over FileDownloader that keeps one task per tag in a static map. Each file goes to a
 * path derived from the tag, in the external cache directory or the internal cache when that is
 * missing. One shared listener passes task events to registered StatsReporter objects and opens
 * the installer for tags started with autoInstall. The static queries read the map first and fall
 * back to whether the file exists.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StatsReporter;

/**
 * 智客广告应用下载：按tag管理下载任务，把任务状态回调给监听者
 */
public class ZhikeDownloader {

    /**
     * 任务结束但未下载完成时，在任务上以此key记录结束状态
     */
    private static final int FAILED_TAG_KEY = 999;

    private static volatile ZhikeDownloader instance;
    /**
     * A new task for the same tag replaces the old entry, so lookups see only the latest.
     */
    private static final Map<String, BaseDownloadTask> tasks = new ConcurrentHashMap<>();

    private final Context appContext;
    private final List<StatsReporter> listeners = new CopyOnWriteArrayList<>();
    /**
     * Tags whose next completion should open the installer.
     */
    private final Set<String> autoInstallTags = ConcurrentHashMap.newKeySet();

    /**
     * Shared by every task from createTask; tagOf tells which download an event belongs to.
     * pending and warn do nothing.
     */
    private final FileDownloadListener taskListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void started(BaseDownloadTask task) {
            for (StatsReporter listener : listeners) {
                listener.onStarted(tagOf(task));
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            for (StatsReporter listener : listeners) {
                listener.onProgress(tagOf(task), soFarBytes, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            String tag = tagOf(task);
            // remove makes the installer open once per autoInstall request, even if the tag
            // completes again later.
            if (autoInstallTags.remove(tag)) {
                AppUtils.gotoInstall(appContext, new File(task.getTargetFilePath()));
            }
            for (StatsReporter listener : listeners) {
                listener.onCompleted(tag);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            for (StatsReporter listener : listeners) {
                listener.onPaused(tagOf(task));
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtils.loge(null, e);
            for (StatsReporter listener : listeners) {
                listener.onError(tagOf(task));
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    private ZhikeDownloader(Context context) {
        appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
    }

    public static ZhikeDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloader.class) {
                if (instance == null) {
                    instance = new ZhikeDownloader(context);
                }
            }
        }
        return instance;
    }

    private static String tagOf(BaseDownloadTask task) {
        // String.valueOf turns a missing tag into the text "null" instead of throwing.
        return String.valueOf(task.getTag());
    }

    /**
     * 下载文件的本地路径，由tag决定
     */
    public static String getFilePath(String tag) {
        Context context = AdCoreConfig.getContext();
        // The same tag always gives the same path within one cache directory.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return FileDownloadUtils.generateFilePath(dir.getAbsolutePath(), FileDownloadUtils.generateFileName(tag));
    }

    public static int getNotificationId(String tag) {
        // Derived from the tag and its path, so a tag keeps the same id across calls.
        return FileDownloadUtils.generateId(tag, getFilePath(tag));
    }

    public static boolean isDownloaded(String tag) {
        File file = new File(getFilePath(tag));
        return file.exists() && file.isFile();
    }

    public static int getStatus(String tag) {
        BaseDownloadTask task = tasks.get(tag);
        if (task != null) {
            return task.getStatus();
        }
        // With no task in this process, a file already at the tag's path reports completed,
        // otherwise invalid.
        return isDownloaded(tag) ? FileDownloadStatus.completed : FileDownloadStatus.INVALID_STATUS;
    }

    public static long getSoFarBytes(String tag) {
        BaseDownloadTask task = tasks.get(tag);
        return task != null ? task.getLargeFileSoFarBytes() : 0;
    }

    public static long getTotalBytes(String tag) {
        BaseDownloadTask task = tasks.get(tag);
        return task != null ? task.getLargeFileTotalBytes() : 0;
    }

    public static int getProgress(String tag) {
        long total = getTotalBytes(tag);
        // Whole percent, rounded down: 512 of 2048 bytes gives 25; no task or an unknown total
        // gives 0.
        return total > 0 ? (int) (getSoFarBytes(tag) * 100 / total) : 0;
    }

    public void addListener(StatsReporter listener) {
        // Each listener is added once; null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private BaseDownloadTask createTask(String tag, String url) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(getFilePath(tag))
                .setTag(tag)
                .setCallbackProgressMinInterval(1000)
                .setListener(taskListener);
        // Put in the map before start so status queries see it at once.
        tasks.put(tag, task);
        return task;
    }

    /**
     * 开始或继续下载；url为空时沿用该tag上次的下载地址
     */
    public void startDownload(String tag, String url, boolean autoInstall) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        BaseDownloadTask last = tasks.get(tag);
        // A running task is left alone, and this call does not record autoInstall either.
        if (last != null && last.isRunning()) {
            return;
        }
        // Uses url, else the previous task's address, else stops; resuming a paused tag with an
        // empty url reuses its address.
        String downloadUrl = !TextUtils.isEmpty(url) ? url : last != null ? last.getUrl() : null;
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // false does not clear an earlier autoInstall request for the tag.
        if (autoInstall) {
            autoInstallTags.add(tag);
        }
        createTask(tag, downloadUrl).start();
    }

    /**
     * 以下载地址为tag下载，结束时回调finishListener；未完成的任务带有key为999的tag
     */
    public void download(String url, String packageName, BaseDownloadTask.FinishListener finishListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL serves as both tag and address, so its path and map entry are keyed by the URL.
        BaseDownloadTask task = createTask(url, url);
        task.addFinishListener(new BaseDownloadTask.FinishListener() {
            @Override
            public void over(BaseDownloadTask overTask) {
                if (overTask.getStatus() != FileDownloadStatus.completed) {
                    // Uses the keyed tag slot, leaving the main tag as the URL; stores the error
                    // cause, or the status code if there is none, so finish listeners can tell why
                    // the task ended unfinished.
                    overTask.setTag(FAILED_TAG_KEY, overTask.getErrorCause() != null ? overTask.getErrorCause() : overTask.getStatus());
                }
            }
        });
        if (finishListener != null) {
            task.addFinishListener(finishListener);
        }
        task.start();
    }

    public void pause(String tag) {
        BaseDownloadTask task = tasks.get(tag);
        if (task != null) {
            task.pause();
        }
    }
}
