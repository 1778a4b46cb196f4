/*
 * Connects an app-promotion web page to the downloader and to the device. A JSON message from the
 * page picks one action: ask for storage permission, start or pause a download, install the
 * downloaded file or launch the app. As a listener registered with `ZhikeDownloader`, the handler
 * turns every download callback into a status and a percentage. `notifyStatus` sends that to the
 * page as script on the UI thread. `destroy` clears the context and web view, so later messages
 * are ignored and later status updates are not delivered to the page.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloader;
import com.xm.ark.adcore.web.WebJsCaller;
import com.xm.ark.adcore.web.appOffer.constant.AppOfferType;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页里的应用推广：按动作请求权限、下载、暂停、安装、打开应用，并把应用的状态回传给网页
 */
public class WebAppActionHandler implements StatsReporter {

    /**
     * Both fields are set to null by `destroy`; the message handlers and the UI-thread script call
     * check for null before using them.
     */
    private Context mContext;
    private WebView mWebView;

    /**
     * The container argument is not stored. Registering here means download events reach
     * `notifyStatus` from the moment the handler is built.
     */
    public WebAppActionHandler(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebView = webView;
        ZhikeDownloader.getInstance(context).addListener(this);
    }

    public void handleAppAction(JSONObject message) {
        if (message == null || mContext == null) {
            return;
        }
        // `optString` yields an empty string when a key is absent, so a message without an action
        // matches no branch and does nothing.
        String action = message.optString(SceneStringResolver.resolve(""));
        final String packageName = message.optString(SceneStringResolver.resolve(""));
        // After the storage permission is granted, the page gets the app's current status from
        // `statusOf` with progress 0. A denial is reported as `DENIED_INIT`.
        if (AppOfferType.ACTION_REQUEST_PERMISSIONS.equals(action)) {
            PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    notifyStatus(packageName, statusOf(packageName), 0);
                }

                @Override
                public void onDenied() {
                    notifyStatus(packageName, AppOfferType.DENIED_INIT, 0);
                }
            }).request();
        } else if (AppOfferType.ACTION_DOWNLOAD_START.equals(action)) {
            // The third message field is passed as the download source. Progress then arrives
            // through the listener callbacks below, not as a return value.
            ZhikeDownloader.getInstance(mContext).startDownload(packageName, message.optString(SceneStringResolver.resolve("")), true);
        } else if (AppOfferType.ACTION_DOWNLOAD_STOP.equals(action)) {
            ZhikeDownloader.getInstance(mContext).pause(packageName);
        } else if (AppOfferType.ACTION_INSTALL_APP.equals(action)) {
            // Installs from the file path the downloader derives from the package name, so it
            // relies on a finished download for that package.
            AppUtils.gotoInstall(mContext, new File(ZhikeDownloader.getFilePath(packageName)));
        } else if (AppOfferType.ACTION_OPEN_APP.equals(action)) {
            AppUtils.launchApp(mContext, packageName);
        }
    }

    /**
     * 把网页给出的应用列表中每个应用的状态回传给网页
     */
    public void filterApp(JSONObject param) {
        if (param == null || mContext == null) {
            return;
        }
        JSONArray apps = param.optJSONArray(SceneStringResolver.resolve(""));
        // A missing array stops the loop before its first pass, so nothing is reported.
        for (int i = 0; apps != null && i < apps.length(); i++) {
            String packageName = apps.optString(i);
            // Each listed app gets its own script call carrying its status and the downloader's
            // stored progress.
            notifyStatus(packageName, statusOf(packageName), ZhikeDownloader.getProgress(packageName));
        }
    }

    /**
     * The checks run in priority order: an installed app reports installed even if its download
     * file also exists; a finished download outranks "needs download".
     */
    private String statusOf(String packageName) {
        if (AppUtils.isAppInstall(mContext, packageName)) {
            return AppOfferType.INSTALLED_APP;
        }
        if (ZhikeDownloader.isDownloaded(packageName)) {
            return AppOfferType.DOWNLOAD_FINISH;
        }
        return AppOfferType.DOWNLOAD_NEED;
    }

    /**
     * The three values go under hidden keys. The JSON is then wrapped between a hidden prefix and
     * suffix and run as script in the page.
     */
    private void notifyStatus(String packageName, String status, int progress) {
        JSONObject json = new JSONObject();
        try {
            json.put(SceneStringResolver.resolve(""), packageName);
            json.put(SceneStringResolver.resolve(""), status);
            json.put(SceneStringResolver.resolve(""), progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // WebView calls must run on the UI thread. Download callbacks may arrive on other threads,
        // so the call is posted there and the view is checked again at that point.
        ThreadUtils.runInUIThread(() -> {
            if (mWebView != null) {
                WebJsCaller.callJs(mWebView, SceneStringResolver.resolve("") + json + SceneStringResolver.resolve(""));
            }
        });
    }

    @Override
    public void onStarted(String packageName) {
        notifyStatus(packageName, AppOfferType.DOWNLOAD_ING, 0);
    }

    @Override
    public void onProgress(String packageName, int soFarBytes, long totalBytes) {
        // `100L` makes the product a `long`, so large byte counts do not overflow `int`. For
        // example, 512 of 2048 bytes gives 51200 / 2048 = 25. A total of zero or less reports 0
        // instead of dividing by zero.
        notifyStatus(packageName, AppOfferType.DOWNLOAD_ING, totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
    }

    @Override
    public void onCompleted(String packageName) {
        notifyStatus(packageName, AppOfferType.DOWNLOAD_FINISH, 100);
    }

    @Override
    public void onPaused(String packageName) {
        // A pause reports the waiting status with the progress the downloader has stored, so the
        // page keeps showing how far the download got.
        notifyStatus(packageName, AppOfferType.DOWNLOAD_WAIT, ZhikeDownloader.getProgress(packageName));
    }

    @Override
    public void onError(String packageName) {
        notifyStatus(packageName, AppOfferType.DOWNLOAD_ERROR, 0);
    }

    /**
     * This does not unregister from the downloader. Callbacks still arrive, but with a null web
     * view nothing reaches the page.
     */
    public void destroy() {
        mWebView = null;
        mContext = null;
    }
}
