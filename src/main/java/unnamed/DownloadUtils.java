/*
 * Gives the tool's application context, and checks that a non-empty path names an existing regular
 * file rather than a directory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.bucket.ToolBootstrap;

import java.io.File;

/**
 * 引导应用的下载文件
 */
final class DownloadUtils {

    static Context getContext() {
        return ToolBootstrap.getApplication();
    }

    static boolean isDownloaded(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
