/*
 * Downloads a URL into the app's downloads folder through the FileDownloader library and can open
 * the installer when the download completes. A lazily created singleton holds the application
 * context and sets the library up once, at construction. download builds a task, targets it at the
 * path from getFile, attaches the caller's listener and the optional install hook, then starts it.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

/**
 * 网页发起的文件下载：按给定的文件名存到应用的下载目录
 */
public class FileDownloadManager {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile FileDownloadManager instance;

    private final Context appContext;

    private FileDownloadManager(Context context) {
        appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
    }

    public static FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FileDownloadManager.class) {
                if (instance == null) {
                    instance = new FileDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private static File getFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Only the last path segment of fileName is kept, so "a/b/app.apk" is saved as app.apk
        // directly in the folder. If external storage is unavailable, the internal files dir is
        // used instead.
        return new File(dir != null ? dir : context.getFilesDir(), new File(fileName).getName());
    }

    public void download(String url, String fileName, FileDownloadListener listener, boolean autoInstall) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(getFile(appContext, fileName).getPath());
        if (listener != null) {
            task.setListener(listener);
        }
        if (autoInstall) {
            task.addFinishListener(finished -> {
                // Only a completed task triggers the installer. Any other final state leaves the
                // file alone.
                if (finished.getStatus() == FileDownloadStatus.completed) {
                    AppUtils.gotoInstall(appContext, new File(finished.getTargetFilePath()));
                }
            });
        }
        task.start();
    }
}
