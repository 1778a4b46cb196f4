/*
 * Downloads the plugin's URL to filePath on a background thread, streaming through an 8 KB buffer,
 * then reports the plugin id and path to resultCallback. On any exception, the partial file is
 * deleted and the error message is reported instead. The connection is disconnected in every case.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.utils.thread.BackgroundExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把插件文件下载到指定路径; 完成时回调 (插件 id, 文件路径), 出错时回调错误信息
 */
public class DefaultPlugin extends Plugin {

    private final PluginListBean pluginData;
    private final String filePath;

    public DefaultPlugin(Context context, PluginListBean pluginData, String filePath) {
        this.pluginData = pluginData;
        this.filePath = filePath;
    }

    @Override
    public void start() {
        BackgroundExecutor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(pluginData.getUrl()).openConnection();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(filePath))) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                // Runs only after try-with-resources has closed both streams, so the file is
                // complete when it is reported.
                if (resultCallback != null) {
                    resultCallback.onSuccess(pluginData.getId(), filePath);
                }
            } catch (Exception e) {
                new File(filePath).delete();
                if (resultCallback != null) {
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null.
                    resultCallback.onFailure(String.valueOf(e.getMessage()));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
