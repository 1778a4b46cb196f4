/*
 * Bridges a web page hosted in a DSBridge WebView to native app features: ads, WeChat and Alipay
 * binding and payment, permissions, clipboard, downloads, local key-value storage and control of
 * the hosting container. Each @JavascriptInterface method reads its arguments from a JSONObject
 * and either returns a value or answers through a CompletionHandler. Ad results are also pushed
 * back by loading a URL into the WebView. The WebView and container are held weakly and reached
 * through getWebView, getContainer and getActivity. Ad workers, loaders and native-ad views live
 * in per-instance maps keyed by ad id or generated key, and destroy() tears them down and sets
 * isDestory so that late callbacks bail out.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskHelper;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackAdapter;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileDownloadManager;
import unnamed.LaunchGuard;
import unnamed.NotificationSettingsHelper;
import unnamed.WebAppActionHandler;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Holds one bridge per web page. All state is per instance, so two pages never share ad workers,
 * loaded flags or native-ad registrations.
 */
public class SceneSdkBaseWebInterface {
    /**
     * Log tag passed to LogUtils in the pay flow.
     */
    private static final String TAG = SceneStringResolver.resolve("");
    /**
     * Created lazily on the first appAction or filterApp call, and released and nulled in
     * destroy().
     */
    private WebAppActionHandler mInterface;

    /**
     * Cleared to null in destroy(). Several bridge methods test it for null first, so calls that
     * arrive after teardown return early instead of touching a dead context.
     */
    protected Context mContext;
    /**
     * Weak, so the bridge does not keep the WebView alive. destroy() clears and nulls it, after
     * which getWebView() returns null and ad callbacks stop pushing URLs.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Weak reference to the hosting container. Every container operation goes through
     * getContainer(), which tolerates both a null reference and a collected referent.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Set once by destroy() and never reset. UI-thread runnables and ad callbacks check it so that
     * work queued before teardown does nothing afterwards.
     */
    protected boolean isDestory = false;
    /**
     * A random UUID made once per instance and exposed through getUniqueFlag(). It tells bridge
     * instances apart.
     */
    private String mUniqueFlag;

    /**
     * Full-screen or interstitial-style ad workers created by loadAdSdk, keyed by ad id. destroy()
     * sets this to null, which makes loadAdSdk and showAd return immediately afterwards.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Tracks per ad id whether the matching worker in mAdWorkers has fired onAdLoaded. loadAdSdk
     * resets it to false before each load, and showAd shows only when it is true.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Banner-style workers created by loadAdView, each owning its own FrameLayout banner
     * container. They are keyed by ad id and reused when the same id is loaded again.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Loaded flags for mAdWorkersForNative. Set false when a load starts and true in onAdLoaded.
     * showAdView reads it before making the banner visible.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();
    /**
     * Native-ad loaders from loadNativeAdData, keyed by createAdConfigKey. Entries are added
     * before load() so the loader's own onAdLoaded callback can find itself here.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * Loaded native-ad data per generated key. registerNativeAd and nativeAdClick look ads up by
     * the key that was sent to the page in the load result.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * One placeholder View per native-ad key, registered with the ad as its clickable view.
     * nativeAdClick calls performClick on it to turn a web tap into a native-ad click.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Only stores references and generates the unique flag. No ads, handlers or services are
     * created until the page calls a bridge method.
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView,
                                    IBaseWebViewContainer container) {
        this.mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Builds a map key from platform, ad id and the current time in milliseconds, joined by
     * separators from SceneStringResolver. For example, platform P, id 123 and time 1000 give P,
     * separator, 123, separator, 1000. Two calls in the same millisecond for the same platform and
     * id give the same key, so the later loader replaces the earlier one in mAdLoaderMap.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem positionConfig) {
        return positionConfig.getAdPlatform() + SceneStringResolver.resolve("") +
                positionConfig.getAdId() + SceneStringResolver.resolve("") + System.currentTimeMillis();
    }

    /**
     * Starts the download through FileDownloadManager, then shows a long toast. Toasts must be
     * made on the main looper, so the toast is shown directly when already on it and posted
     * through ThreadUtils otherwise.
     */
    private void startDownloadFile(String url, String fileName) {
        FileDownloadManager.getInstance(mContext).download(url, fileName, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, SceneStringResolver.resolve(""),
                    Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, SceneStringResolver.resolve(""),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Forwards a generic action to WebAppActionHandler. The handler is built on first use from the
     * current WebView and container referents, so it captures whatever those references hold at
     * that moment.
     */
    @JavascriptInterface
    public void appAction(JSONObject message) {
        if (mInterface == null) {
            mInterface = new WebAppActionHandler(mContext, webViewReference.get(), containerReference.get());
        }
        mInterface.handleAppAction(message);
    }


    /**
     * Does nothing when the container or its activity is gone, because AdCoreConfig needs a live
     * Activity.
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject message) {
        if (getActivity() != null) {
            AdCoreConfig.backPrivacyAgreementAuthorize(getActivity());
        }
    }

    /**
     * 绑定微信或支付宝
     */
    @JavascriptInterface
    public void bind(JSONObject message, final CompletionHandler handler) throws Exception {
        // A missing context or message is answered immediately with a serialized WxLoginResult
        // carrying code -1, so the page's callback still fires instead of waiting forever.
        if (mContext == null || message == null) {
            WxLoginResult resultUnknown = new WxLoginResult();
            resultUnknown.setResultCode(-1);
            resultUnknown.setErrMsg(SceneStringResolver.resolve(""));

            String resultStr = JSON.toJSONString(resultUnknown);
            LogUtils.logw(null, SceneStringResolver.resolve("") + resultStr);
            handler.complete(resultStr);
            return;
        }

        // optString returns an empty string for a missing key, so an absent type matches neither
        // branch and the handler is never completed.
        String type = message.optString(SceneStringResolver.resolve(""));
        if (type.equals(SceneStringResolver.resolve(""))) {
            // If the WeChat package is not installed, the page gets a message plus status 0 at
            // once and no authorization is started.
            if (!AppUtils.isAppInstall(mContext, SceneStringResolver.resolve(""))) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    jsonObject.put(SceneStringResolver.resolve(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s = jsonObject.toString();
                LogUtils.logw(null, SceneStringResolver.resolve("") + s);

                handler.complete(s);
                return;
            }

            LogUtils.logw(null, SceneStringResolver.resolve(""));

            // Starts WeChat authorization with mode 2. Only onWxLoginAuthorizeResult answers the
            // page. loginCallback is left empty, and onResp just hands the raw response to
            // WxCallbackAdapter so it can dispatch it to the right callback method.
            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult result) {
                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    JSONObject jsonObject = new JSONObject();
                    LogUtils.logw(null, SceneStringResolver.resolve("") + result);
                    // A failed authorization reports status 0 together with the SDK's error
                    // message. Success reports status 1 only.
                    if (!result.isSuccess()) {

                        try {
                            jsonObject.put(SceneStringResolver.resolve(""), 0);
                            jsonObject.put(SceneStringResolver.resolve(""), result.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            jsonObject.put(SceneStringResolver.resolve(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String text = jsonObject.toString();
                    LogUtils.logw(null, SceneStringResolver.resolve("") + text);
                    handler.complete(text);
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    WxCallbackAdapter.onResp(this, baseResp);
                }
            });

        } else if (type.equals(SceneStringResolver.resolve(""))) {
            // The Alipay branch first checks for the Alipay app. If it is missing, the page is
            // told status 0 with a message and no login is attempted.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    jsonObject.put(SceneStringResolver.resolve(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String resultStr = jsonObject.toString();
                LogUtils.logw(null, SceneStringResolver.resolve("") + resultStr);
                handler.complete(resultStr);
            } else {
                LogUtils.logw(null, SceneStringResolver.resolve(""));
                // Authorization needs an Activity from the container; getActivity() may return
                // null once the container is gone. On success the page receives status 1 and a
                // fixed message. onLoginFailure sends nothing back to the page.
                ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(getActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        JSONObject jsonObject = new JSONObject();
                        LogUtils.logw(null, SceneStringResolver.resolve(""));
                        try {
                            jsonObject.put(SceneStringResolver.resolve(""), 1);
                            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String s1 = jsonObject.toString();
                        LogUtils.logw(null, SceneStringResolver.resolve("") + s1);
                        handler.complete(s1);
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {

                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void callWxAuthorize(JSONObject message, CompletionHandler handler) throws Exception {
        LogUtils.logi(null, SceneStringResolver.resolve(""));
        // The whole flow is delegated to the host app's WeChat login callback from AdCoreConfig.
        // Without one, or without a context, the page gets a failed WxBindResult with code -1.
        if (mContext == null || AdCoreConfig.getWxLoginCallback() == null) {
            WxBindResult entity = new WxBindResult();
            entity.setSuccess(false);
            entity.setCode(-1);
            entity.setMsg(SceneStringResolver.resolve(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(entity));
            }
            return;
        }

        // DefaultWxLoginListener reports through the CompletionHandlerWrapper. The wrapper
        // forwards final results, progress data and bare completion to the page handler, and
        // checks the handler for null each time because this method accepts a null handler.
        AdCoreConfig.getWxLoginCallback().startWxLogin(new DefaultWxLoginListener(
                new CompletionHandlerWrapper() {

                    @Override
                    public void complete(String retValue) {
                        if (handler != null) {
                            handler.complete(retValue);
                        }
                    }

                    @Override
                    public void setProgressData(String value) {
                        if (handler != null) {
                            handler.setProgressData(value);
                        }
                    }

                    @Override
                    public void complete() {
                        if (handler != null) {
                            handler.complete();
                        }
                    }
                }
        ));
    }

    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject message) {
        // Passes the whole message untouched to the support service's add-coin dialog. A null
        // message is dropped.
        if (message == null) {
            return;
        }

        ModuleService.getService(ISupportService.class).openAddCoinDialog(mContext, message);

    }

    @JavascriptInterface
    public void checkMethod(JSONObject message, CompletionHandler handler) throws Exception {
        // Answers 1 only when the WebView is a DWebView and reports the named method as
        // registered. A plain WebView, a collected reference or an unknown name all give 0.
        String method = message.optString(SceneStringResolver.resolve(""));
        int result = 0;
        WebView webView = getWebView();
        if (webView != null && webView instanceof DWebView) {
            if (((DWebView) webView).checkMethod(method)) {
                result = 1;
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void checkPermission(JSONObject message, CompletionHandler handler) throws JSONException {
        // A missing message or permission name returns without completing the handler, so the page
        // callback is not invoked in those cases.
        if (message == null) {
            return;
        }

        String permission = message.optString(SceneStringResolver.resolve(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        // Only reads the current grant state through PermissionUtils and never prompts. The reply
        // echoes the permission name with 1 for granted and 0 otherwise.
        boolean isGrant = PermissionUtils.isGranted(permission);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), permission);
        jsonObject.put(SceneStringResolver.resolve(""), isGrant ? 1 : 0);

        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void close(JSONObject message) throws JSONException {
        // Closes the container on the calling thread. Unlike most container calls here, it is not
        // posted to the UI thread.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @JavascriptInterface
    public void copyToClipboard(final JSONObject message) throws JSONException {
        // Null messages and empty text are ignored before any UI work is queued.
        if (message == null) {
            return;
        }

        final String text = message.optString(SceneStringResolver.resolve(""));

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Clipboard access is posted to the UI thread. The context is checked again inside the
        // runnable because destroy() may have run before it executes.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }

                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(SceneStringResolver.resolve(""));
                cm.setText(text);
            }
        }, false);
    }

    /**
     * aes解密
     */
    @JavascriptInterface
    public void decryptAes(JSONObject msg, CompletionHandler handler) throws Exception {
        // Completes only when the handler, the message and the text key are all present; otherwise
        // the page receives no answer. A present but empty text yields an empty string without
        // calling the decoder.
        if (handler != null && msg != null && msg.has(SceneStringResolver.resolve(""))) {
            String text = msg.optString(SceneStringResolver.resolve(""));
            String result = "";
            if (!TextUtils.isEmpty(text)) {
                result = EncodeUtils.decrypt3(text);
            }
            handler.complete(result);
        }
    }

    /**
     * The order matters: the destroyed flag is set first so queued runnables and late ad callbacks
     * see it, then the WebView and context references are dropped, then workers, maps, loaders and
     * the action handler are released.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;

        // Each banner and full-screen worker gets loadOnUiThread() before its map is cleared.
        // mAdWorkers alone is also set to null, which later calls to loadAdSdk and showAd test
        // for.
        if (mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.loadOnUiThread();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }

        if (mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                worker.loadOnUiThread();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        // Native loaders are destroyed one by one, skipping null entries, before the map is
        // emptied.
        if (mAdLoaderMap != null) {
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null){
                    adLoader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }

        // Releases the lazily created action handler. A later appAction or filterApp call would
        // build a new one.
        if (mInterface != null) {
            mInterface.destroy();
            mInterface = null;
        }
    }

    @JavascriptInterface
    public void downloadFile(String url, String name) {
        if (mContext == null) {
            return;
        }

        if (name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }

        // With the permission already granted the download starts at once. Otherwise
        // PermissionUtils asks for it, and the download runs only from onGranted. A denial does
        // nothing and gives the page no feedback.
        if (ContextCompat.checkSelfPermission(mContext, SceneStringResolver.resolve("")) ==
                PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, name);
        } else {
            // The rationale callback always asks again. The theme callback puts the permission
            // request activity in full screen.
            PermissionUtils.permission(SceneStringResolver.resolve("")).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                }
            }).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {
                    startDownloadFile(url, name);
                }

                @Override
                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

                }
            }).theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(Activity activity) {
                    ScreenUtils.setFullScreen(activity);
                }
            }).request();
        }
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject message) throws JSONException {
        if (message == null) {
            return;
        }
        final boolean enable = message.optBoolean(SceneStringResolver.resolve(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject message) throws JSONException {
        if (message == null) {
            return;
        }
        final boolean enable = message.optBoolean(SceneStringResolver.resolve(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject message) throws JSONException {
        if (message == null) {
            return;
        }
        final boolean enable = message.optBoolean(SceneStringResolver.resolve(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject message) throws JSONException {
        if (message == null) {
            return;
        }
        final boolean enable = message.optBoolean(SceneStringResolver.resolve(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * 读取开关，目前不做处理
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject message) throws JSONException {
        if (message == null) {
            return;
        }

        message.optBoolean(SceneStringResolver.resolve(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }


    @JavascriptInterface
    public void encryptAes(JSONObject msg, CompletionHandler handler) throws Exception {
        // Mirrors decryptAes. The handler, message and key must all be present to get any reply,
        // and empty text is answered with an empty string.
        if (handler != null && msg != null && msg.has(SceneStringResolver.resolve(""))) {
            String text = msg.optString(SceneStringResolver.resolve(""));
            String result = "";
            if (!TextUtils.isEmpty(text)) {
                result = EncodeUtils.encrypt3(text);
            }
            handler.complete(result);
        }
    }

    @JavascriptInterface
    public void filterApp(JSONObject param) {
        if (mInterface == null) {
            mInterface = new WebAppActionHandler(mContext, webViewReference.get(), containerReference.get());
        }
        mInterface.filterApp(param);
    }


    /**
     * 获取当前页面的activity
     */
    protected Activity getActivity() {
        // Resolves the Activity through the weakly held container. Callers must handle null, as
        // several fall back to casting mContext instead.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    @JavascriptInterface
    public String getAdheadString(JSONObject message) throws JSONException {
        // Returns synchronously, because DSBridge treats a method with a return value and no
        // handler as a sync call. The value is the public header JSON built by NetSeverUtils from
        // the context.
        JSONObject pheadJson = NetSeverUtils.getPheadJson(mContext);
        return pheadJson.toString();
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject msg, final CompletionHandler handler) throws JSONException {

        // The clipboard read is posted to the UI thread. Any exception is printed and swallowed,
        // and in that case the handler is not completed.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }

                try {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(SceneStringResolver.resolve(""));
                    JSONObject jsonObject = new JSONObject();
                    // ClipboardManager.getText may return null. org.json's put removes the key for
                    // a null value, so an empty clipboard yields an object without that field.
                    jsonObject.put(SceneStringResolver.resolve(""), cm.getText());
                    handler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }


    /**
     * 获取容器
     */
    protected IBaseWebViewContainer getContainer() {
        // Returns null both before a container is attached and after the container object has been
        // garbage collected.
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * 获取当前步数
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject msg, CompletionHandler handler) throws Exception {
        // If the host app did not configure a step handle, the method returns without completing
        // the handler.
        if (AdCoreConfig.getParams() == null
                || AdCoreConfig.getParams().getCurrentStepHandle() == null) {
            return;
        }

        String currentCount = AdCoreConfig.getParams().getCurrentStepHandle().get();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), currentCount);
        handler.complete(jsonObject.toString());
    }

    /**
     * 获取网络类型
     */
    @JavascriptInterface
    public void getNetType(JSONObject object, CompletionHandler handler) {
        // Network errors are swallowed, so the page always gets a JSON object, possibly empty,
        // instead of an exception.
        JSONObject jsonObject = new JSONObject();
        try {
            String networkType = Machine.buildNetworkState(mContext);
            jsonObject.put(SceneStringResolver.resolve(""), networkType);
        } catch (Exception e) {
        }

        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void getNetworkState(JSONObject message, CompletionHandler handler) throws Exception {
        // Unlike getNetType, this returns the raw network-state string from Machine instead of
        // wrapping it in JSON.
        String buildNetworkState = Machine.buildNetworkState(mContext);
        handler.complete(buildNetworkState);
    }

    /**
     * 获取参数
     */
    @JavascriptInterface
    public String getPheadString(JSONObject message) throws JSONException {
        // Synchronous return of the request header JSON that AdCoreConfig supplies.
        JSONObject jsonObject = AdCoreConfig.getRequestHeader();
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject message) throws JSONException {
        // Synchronous return of the common SDK status JSON computed from the context.
        return SceneStatusUtils.getCommonStatusJson(mContext);
    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * 获取WebView
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    @JavascriptInterface
    public void hideAdView(JSONObject jsonObject) throws JSONException {
        // Hides a loaded banner by setting its container to GONE. showAdView reverses this. The
        // check runs on the UI thread so it reads isDestory and the worker map after any pending
        // teardown.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (!isDestory && mAdWorkersForNative != null) {
                    String adId = jsonObject.optString(SceneStringResolver.resolve(""));
                    AdWorker worker = mAdWorkersForNative.get(adId);
                    if (worker != null) {
                        AdWorkerParams params = worker.getParams();
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * 隐藏加载框
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject message) throws JSONException {
        // Posted to the UI thread because the container's dialog must be touched there.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 隐藏加载页面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject message) throws JSONException {
        // UI-thread wrapper around the container's loading-page hide, skipped when the container
        // is gone.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void isAppInstall(JSONObject msg, CompletionHandler handler) throws JSONException {
        // A null message or empty package name returns without completing the handler. Otherwise
        // the reply is 1 when installed and 0 when not.
        if (msg == null) {
            return;
        }

        String packageName = msg.optString(SceneStringResolver.resolve(""));

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        boolean result = AppUtils.isAppInstall(mContext, packageName);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), result ? 1 : 0);
        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject msgObj, CompletionHandler handler) throws JSONException {
        if (msgObj == null) {
            return;
        }
        // Computes the expected local file from the URL through ZhikeDownloader.getFilePath and
        // reports only whether that file exists. A partial file also counts as finished.
        String url = msgObj.optString(SceneStringResolver.resolve(""));

        String downloadPath = ZhikeDownloader.getFilePath(url);

        File file = new File(downloadPath);

        boolean result = file.exists();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), result ? 1 : 0);
        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject msg, CompletionHandler handler) throws JSONException {
        // Replies 1 when notifications are enabled for the app and 0 otherwise, as judged by
        // NotificationSettingsHelper.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""),
                NotificationSettingsHelper.isNotificationEnabled(mContext) ? 1 : 0);

        handler.complete(jsonObject.toString());
    }

    /**
     * 启动App应用
     */
    @JavascriptInterface
    public void launchApp(JSONObject msg, CompletionHandler handler) {
        // Every path completes the handler: a null message or empty package answers 0, otherwise
        // the launch result is reported as 1 or 0.
        JSONObject jsonObject = new JSONObject();
        if (msg == null) {
            try {
                jsonObject.put(SceneStringResolver.resolve(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());
            return;
        }

        String packageName = msg.optString(SceneStringResolver.resolve(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                jsonObject.put(SceneStringResolver.resolve(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());
            return;
        }

        boolean result = AppUtils.launchApp(mContext, packageName);

        try {
            jsonObject.put(SceneStringResolver.resolve(""), result ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject.toString());
    }

    /**
     * 启动H5页面
     */
    @JavascriptInterface
    public void launchH5(JSONObject message) {
        // Builds the launch string by placing the URL and post data between fixed pieces from
        // SceneStringResolver, then hands it to AdLauncher. Missing keys contribute empty strings.
        String url = message.optString(SceneStringResolver.resolve(""));

        String postData = message.optString(SceneStringResolver.resolve(""));
        if (getActivity() != null) {
            AdLauncher.launch(getActivity(), SceneStringResolver.resolve("") + url + SceneStringResolver.resolve("") + postData + SceneStringResolver.resolve(""));
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject message) throws JSONException {
    }

    /**
     * 启动SDK页面
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject message) throws JSONException {
        // For one specific value of the checked field, the launch is first offered to LaunchGuard
        // as a deferred action. If the guard reports that it intercepted, this method stops; any
        // other value, or no interception, launches the page with the raw message.
        if (TextUtils.equals(message.optString(SceneStringResolver.resolve("")), SceneStringResolver.resolve(""))) {
            if (LaunchGuard.intercept(() -> AdLauncher.launch(mContext, message.toString()))) {
                return;
            }
        }
        AdLauncher.launch(mContext, message.toString());
    }

    /**
     * 加载广告
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject message, final CompletionHandler handler) throws JSONException {
        // After destroy() mAdWorkers is null, so the method stops here and nothing is created for
        // a dead page.
        if (message == null || mAdWorkers == null) {
            return;
        }
        final String adId = message.optString(SceneStringResolver.resolve(""));
        String activityEntrance = message.optString(SceneStringResolver.resolve(""));
        String scene_source = message.optString(SceneStringResolver.resolve(""));

        // This single JSON object is shared by every callback of the worker. Each event overwrites
        // the status field, and the same object is sent both to the handler and to the WebView.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), adId);
        AdWorker worker = mAdWorkers.get(adId);
        // The loaded flag is reset before loading, so showAd cannot show a stale ad while a reload
        // is in flight.
        mAdLoaded.put(adId, false);
        // Only the first call for an ad id creates the worker and its listener. Later calls reuse
        // that worker, so events keep reporting through the first call's handler and JSON object.
        if (worker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);

            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(scene_source);
            // Precondition: mContext must be an Activity, otherwise this cast throws.
            worker = new AdWorker((Activity) mContext, adRequest, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Status 1 means loaded. Loaded, clicked, showed, video finished, stimulate
                    // success and reward finish send progress data, which keeps the page callback
                    // open. Closed, failed and show failed call complete instead.
                    mAdLoaded.put(adId, true);
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        jsonObject.put(SceneStringResolver.resolve(""), 1);
                        handler.setProgressData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        // Besides the handler, each event is pushed to the page by loading a URL
                        // made of the JSON between two fixed pieces. The same URL is passed to
                        // SensorsDataAutoTrackHelper.loadUrl2 for tracking.
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 3 means clicked. It is reported as progress, so later events can
                        // still reach the same handler.
                        jsonObject.put(SceneStringResolver.resolve(""), 3);
                        handler.setProgressData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 6 means closed. This is one of the events that calls complete on
                        // the handler.
                        jsonObject.put(SceneStringResolver.resolve(""), 6);
                        handler.complete(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String description) {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + description);
                    try {
                        // Status 2 means failed. The failure description is only logged and is not
                        // added to the JSON.
                        jsonObject.put(SceneStringResolver.resolve(""), 2);
                        handler.complete(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 5 means the ad loaded but could not be shown. It completes the
                        // handler.
                        jsonObject.put(SceneStringResolver.resolve(""), 5);
                        handler.complete(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 4 means shown, sent as progress.
                        jsonObject.put(SceneStringResolver.resolve(""), 4);
                        handler.setProgressData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 9 means reward finished.
                        jsonObject.put(SceneStringResolver.resolve(""), 9);
                        handler.setProgressData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                // Skipping a video sends nothing to the page.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 8 means stimulate success.
                        jsonObject.put(SceneStringResolver.resolve(""), 8);
                        handler.setProgressData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    try {
                        // Status 7 means video finished.
                        jsonObject.put(SceneStringResolver.resolve(""), 7);
                        handler.setProgressData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            });
            mAdWorkers.put(adId, worker);
        }
        // Loads on every call, whether the worker is new or reused.
        worker.loadDefault();
    }

    @JavascriptInterface
    public void loadAdView(final JSONObject message) throws JSONException {
        // Needs a live context, both to build the banner FrameLayout and for the Activity cast
        // below.
        if (message == null || mContext == null) {
            return;
        }

        final String adId = message.optString(SceneStringResolver.resolve(""));
        String row_id = message.optString(SceneStringResolver.resolve(""));
        String scene_source = message.optString(SceneStringResolver.resolve(""));
        // The width arrives in dp and is converted to pixels. Zero or a negative value means no
        // fixed width, and the banner later falls back to MATCH_PARENT.
        int width = PxUtils.dip2px((float) message.optDouble(SceneStringResolver.resolve("")));

        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), adId);

        AdWorker worker = mAdWorkersForNative.get(adId);
        mAdLoadedForNative.put(adId, false);
        if (worker == null) {
            FrameLayout bannerContainer = new FrameLayout(mContext);

            // 有配置宽度时处理
            if (width > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);

            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(row_id);
            adRequest.setActivitySource(scene_source);
            // Banner workers carry their own AdWorkerParams holding the FrameLayout. hideAdView,
            // showAdView and onAdLoaded all reach the container through worker.getParams().
            worker = new AdWorker((Activity) mContext, adRequest, params);

            mAdWorkersForNative.put(adId, worker);
        }
        // The listener is replaced on every call, unlike loadAdSdk, so events go to the most
        // recent request for this ad id.
        worker.setListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // A load that finishes after destroy() is ignored, so no views are attached to a
                // torn-down page.
                if (isDestory) {
                    return;
                }
                mAdLoadedForNative.put(adId, true);
                try {
                    jsonObject.put(SceneStringResolver.resolve(""), 1);
                } catch (JSONException e) {
                }
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                WebView webView = getWebView();
                if (webView != null) {
                    String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                // The worker is looked up again from the map, and each of the container, the web
                // banner group and the params must exist before the ad is attached. Any missing
                // one ends the callback after status 1 has already been pushed.
                AdWorker worker = mAdWorkersForNative.get(adId);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    ViewGroup webBannerContainer = container.getBannerContainer();
                    if (webBannerContainer == null) {
                        return;
                    }
                    if (params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer != null) {
                            // The FrameLayout is attached to the container's banner group only
                            // once, because a second addView on a view that already has a parent
                            // would throw.
                            if (bannerContainer.getParent() == null) {
                                webBannerContainer.addView(bannerContainer, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }

                            // Old ad views are cleared before showing. The width is reapplied on
                            // each load: width pixels when positive, else MATCH_PARENT.
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            layoutParams.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.setLayoutParams(layoutParams);

                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = (Activity) mContext;
                            }
                            worker.showDefault(activity);

                            // 默认不显示
                            bannerContainer.setVisibility(View.INVISIBLE);
                            bannerContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration
                                    (0).start();

                            // Posting defers the size report until after the next layout pass,
                            // when the banner's height can be read.
                            bannerContainer.post(() -> notifyBannerSize(jsonObject, width, bannerContainer, adId, webView));
                        }
                    }
                }
            }

            // Reports status 9 together with width and height in dp. If the height is still 0, a
            // layout listener waits for a real size instead. The listener is kept in the view's
            // tag so a repeated load replaces it rather than stacking a second one.
            private void notifyBannerSize(JSONObject json, int width, final ViewGroup bannerContainer, String
                    adId, final WebView webView) {
                try {
                    json.put(SceneStringResolver.resolve(""), 9);
                    json.put(SceneStringResolver.resolve(""), PxUtils.px2dip(width));
                    int height = bannerContainer.getHeight();
                    if (height <= 0) {
                        LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                        View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                if (isDestory) {
                                    return;
                                }
                                int height = v.getHeight();
                                // Reports only when a fixed width was given and the height exceeds
                                // 50 px. After reporting, the listener removes itself and clears
                                // the tag, so the size is pushed once per load. With no fixed
                                // width this listener never reports.
                                if (width > 0 && height > 50) {
                                    try {
                                        json.put(SceneStringResolver.resolve(""), PxUtils.px2dip(height));
                                        LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + adId +
                                                SceneStringResolver.resolve("") + width + SceneStringResolver.resolve("") + height);
                                        if (webView != null) {
                                            String url = SceneStringResolver.resolve("") + json.toString() + SceneStringResolver.resolve("");
                                            webView.loadUrl(url);
                                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Object listener = bannerContainer.getTag();
                                    if (listener instanceof View.OnLayoutChangeListener) {
                                        bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) listener);
                                        bannerContainer.setTag(null);
                                    }
                                }
                            }
                        };
                        // Any listener left from an earlier load of this banner is detached before
                        // the new one is stored in the tag and registered.
                        Object listener = bannerContainer.getTag();
                        if (listener instanceof View.OnLayoutChangeListener) {
                            bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) listener);
                        }
                        bannerContainer.setTag(layoutChangeListener);
                        bannerContainer.addOnLayoutChangeListener(layoutChangeListener);
                    } else {

                        // The height is already known, so it is converted to dp and pushed
                        // immediately, with no listener.
                        json.put(SceneStringResolver.resolve(""), PxUtils.px2dip(height));
                        LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + adId +
                                SceneStringResolver.resolve("") + width + SceneStringResolver.resolve("") + height);
                        if (webView != null) {
                            String url = SceneStringResolver.resolve("") + json.toString() + SceneStringResolver.resolve("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    // Status 3 means clicked. Banner events are pushed to the WebView only,
                    // because loadAdView has no completion handler.
                    jsonObject.put(SceneStringResolver.resolve(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdClosed() {
                try {
                    // Status 6 means closed.
                    jsonObject.put(SceneStringResolver.resolve(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdFailed(String description) {
                // Like onAdLoaded, a failure after teardown is dropped. Otherwise status 2 is
                // pushed and the description is only logged.
                if (isDestory) {
                    return;
                }
                try {
                    jsonObject.put(SceneStringResolver.resolve(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + description);
            }

            @Override
            public void onAdShowFailed() {
                try {
                    // Status 5 means show failed.
                    jsonObject.put(SceneStringResolver.resolve(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }

            @Override
            public void onAdShowed() {
                try {
                    // Status 4 means shown.
                    jsonObject.put(SceneStringResolver.resolve(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = SceneStringResolver.resolve("") + jsonObject.toString() + SceneStringResolver.resolve("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }
        });

        // Loads every time; a reused worker keeps its FrameLayout, which onAdLoaded refills.
        worker.loadDefault();
    }

    @JavascriptInterface
    public void loadNativeAdData(JSONObject data, final CompletionHandler callbackHandler) throws Exception {
        if (data == null) {
            return;
        }

        // The page sends a full position config, which fastjson maps onto PositionConfigItem. A
        // null parse result or an unknown platform is answered with a fixed string and no load.
        final PositionConfigBean.PositionConfigItem positionConfig = JSON.parseObject(data.toString(),
                PositionConfigBean.PositionConfigItem.class);
        if (positionConfig == null) {
            if (callbackHandler != null) {
                callbackHandler.complete(SceneStringResolver.resolve(""));
                return;
            }
            return;
        }

        AdSource adSource = AdCoreManager.getInstance().getAdSource(positionConfig.getAdPlatform());
        if (adSource == null) {
            if (callbackHandler != null) {
                callbackHandler.complete(SceneStringResolver.resolve(""));
                return;
            }
            return;
        }

        // The key is generated before the loader is built so the loader's listener can capture it.
        // It is also sent to the page inside the ad JSON for later registerNativeAd and
        // nativeAdClick calls.
        final String adConfigKey = createAdConfigKey(positionConfig);

        AdLoader adLoader = AdLoaderFactory.create(getActivity(), adSource, positionConfig, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The loader finds its own result through the map, which only works because it is
                // stored under adConfigKey before load() is called.
                AdLoader adLoader = mAdLoaderMap.get(adConfigKey);
                if (adLoader == null || adLoader.getNativeADData() == null) {
                    return;
                }

                NativeAd<?> nativeADData = adLoader.getNativeADData();
                JSONObject jsonObject = nativeADData.toJSONData();
                try {
                    // Adds the generated key to the ad's JSON. If that fails, the ad is still
                    // cached and reported without the key.
                    jsonObject.put(SceneStringResolver.resolve(""), adConfigKey);
                } catch (JSONException e) {
                }
                mNativeADDataMap.put(adConfigKey, nativeADData);
                if (callbackHandler != null) {
                    // The reply wraps the ad JSON, or the failure description, between fixed
                    // pieces from SceneStringResolver.
                    callbackHandler.complete(SceneStringResolver.resolve("")
                            + jsonObject.toString() + SceneStringResolver.resolve(""));
                }
            }

            @Override
            public void onAdFailed(String description) {
                if (callbackHandler != null) {
                    callbackHandler.complete(SceneStringResolver.resolve("") + description +
                            SceneStringResolver.resolve(""));
                }
            }
        }, null, positionConfig.getAdId());
        // Attaches a scene request with the configured ad id before loading.
        adLoader.setSceneAdRequest(new SceneAdRequest(positionConfig.getAdId()));
        mAdLoaderMap.put(adConfigKey, adLoader);

        adLoader.load();
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    public void login(JSONObject message, final CompletionHandler handler) {
        // Only triggers the host app's login. The handler is never completed here.
        if (message == null) {
            return;
        }

        AdCoreConfig.requestLogin();
    }

    @JavascriptInterface
    public void nativeAdClick(final JSONObject message) {
        if (message == null) {
            return;
        }

        // Makes sure the native ad has a placeholder click view, then simulates a tap on it. The
        // lookup uses the same key field that registerNativeAd reads.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                registerNativeAd(message);

                View clickView = mNativeAdRegViewMap.get(message.optString(SceneStringResolver.resolve("")));
                if (clickView != null) {
                    clickView.performClick();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject message) throws JSONException {
        // UI-thread call telling the container that a pull-to-refresh has finished.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void openLogoutPage(JSONObject message) {
        // Needs a live Activity. Without one, the logout page is not opened.
        if (getActivity() != null) {
            AdCoreConfig.openLogoutPage(getActivity());
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Opens the system notification settings from the current context.
        NotificationSettingsHelper.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject data) throws JSONException {
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject data, CompletionHandler handler) throws JSONException {
        if (data == null) {
            return;
        }
        // The step path is read from a primary key, with a second key as fallback when the first
        // is empty. The entrance and source are wrapped in a SceneAdPath for the support service's
        // wheel page.
        String stepPath = data.optString(SceneStringResolver.resolve(""));

        if (TextUtils.isEmpty(stepPath)) {
            stepPath = data.optString(SceneStringResolver.resolve(""));
        }

        String activityEntrance = data.optString(SceneStringResolver.resolve(""));
        String scene_source = data.optString(SceneStringResolver.resolve(""));

        SceneAdPath sceneAdPath = new SceneAdPath(activityEntrance, scene_source);
        ModuleService.getService(ISupportService.class).openWheel(stepPath, sceneAdPath);
    }

    /**
     * 支付回调
     */
    @JavascriptInterface
    public void pay(final JSONObject msg, final CompletionHandler handler) throws JSONException {
        // A missing message or context is answered with status 0 and a message, so the page's
        // payment callback always fires in that case.
        if (msg == null || mContext == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(SceneStringResolver.resolve(""), 0);
                jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());
            return;
        }

        String type = msg.optString(SceneStringResolver.resolve(""));
        // Only one payment type is handled. Any other type returns without completing the handler.
        if (type.equals(SceneStringResolver.resolve(""))) {
            ThreadUtils.runInUIThread(() -> {
                String signData;
                try {
                    // The signed order arrives encrypted and is decrypted with AESUtils on the UI
                    // thread. A decryption failure answers status 0 with a message and stops
                    // before WeChat is called.
                    signData = AESUtils.decrypt(msg.optString(SceneStringResolver.resolve("")));
                    LogUtils.logi(TAG, SceneStringResolver.resolve(""));
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(SceneStringResolver.resolve(""), 0);
                        jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    } catch (JSONException ex) {
                        e.printStackTrace();
                    }
                    handler.complete(jsonObject.toString());
                    return;
                }

                // The WeChat service reports the outcome: status 1 on success, and status 0 plus
                // the SDK's error text on failure.
                ModuleService.getService(IWeChatService.class).pay(mContext, signData,
                        new IWXPayCallBack() {
                            @Override
                            public void paySuccess() {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(SceneStringResolver.resolve(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(jsonObject.toString());
                            }

                            @Override
                            public void payFail(int errCode, String errStr) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(SceneStringResolver.resolve(""), 0);
                                    jsonObject.put(SceneStringResolver.resolve(""), errStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(jsonObject.toString());
                            }
                        });

            }, false);
        }
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject message) throws JSONException {
        // UI-thread call asking the container to start a pull-to-refresh.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(final JSONObject message) {
    }

    /**
     * 注册原生广告的点击视图
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject message) {
        if (message == null) {
            return;
        }

        // Works only for keys returned by loadNativeAdData. An unknown key or an uncached ad
        // returns without doing anything.
        final String adKey = message.optString(SceneStringResolver.resolve(""));
        NativeAd<?> nativeAd = mNativeADDataMap.get(adKey);
        if (nativeAd == null) {
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            // Checked inside the UI runnable because destroy() or container loss may occur between
            // posting and running.
            if (getContainer() == null || mContext == null) {
                return;
            }

            // Registration happens once per key. A bare View, created but not added to any layout,
            // is registered both as the ad's view and as its single clickable view inside the
            // container's native-ad group, so performClick on it counts as an ad click.
            View registerView = mNativeAdRegViewMap.get(adKey);
            if (registerView == null) {
                registerView = new View(mContext);
                mNativeAdRegViewMap.put(adKey, registerView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(registerView);
                nativeAd.registerView(getContainer().getNativeAdGroup(), registerView);
                nativeAd.registerView(getContainer().getNativeAdGroup(), clickableViews);
            }
        }, false);
    }

    @JavascriptInterface
    public void reload(JSONObject data) throws JSONException {
        // Uses the one-argument runInUIThread, unlike the container calls that pass false.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void requestPermission(JSONObject message, CompletionHandler handler) throws JSONException {
        // A missing message or permission name returns without completing the handler.
        if (message == null) {
            return;
        }

        String permission = message.optString(SceneStringResolver.resolve(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SceneStringResolver.resolve(""), permission);

        // When not yet granted, the system prompt is shown, and the reply is 1 on grant or -1 with
        // a message on denial. An already granted permission answers 1 at once without prompting.
        if (!PermissionUtils.isGranted(permission)) {

            PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        jsonObject.put(SceneStringResolver.resolve(""), 1);
                        handler.complete(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        jsonObject.put(SceneStringResolver.resolve(""), -1);
                        jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                        handler.complete(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).request();
        } else {
            jsonObject.put(SceneStringResolver.resolve(""), 1);
            handler.complete(jsonObject.toString());
        }
    }

    /**
     * 获取本地缓存
     */
    @JavascriptInterface
    public String sGetItem(JSONObject message) {
        // Values live in one named SharedPreferences file under a fixed prefix plus the page's
        // key. An empty stored value counts as missing and the page's default is returned; for
        // example, a stored empty string with default "x" returns "x".
        String key = message.optString(SceneStringResolver.resolve(""));
        String defaultV = message.optString(SceneStringResolver.resolve(""), "");
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, SceneStringResolver.resolve(""));

        String json = sharePrefenceUtils.getString(SceneStringResolver.resolve("") + key);

        if (!TextUtils.isEmpty(json)) {
            return json;
        }
        return defaultV;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject msg) {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, SceneStringResolver.resolve(""));
        String key = msg.optString(SceneStringResolver.resolve(""));
        sharePrefenceUtils.remove(SceneStringResolver.resolve("") + key);
    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject msg) {
        String key = msg.optString(SceneStringResolver.resolve(""));
        String value = msg.optString(SceneStringResolver.resolve(""));
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, SceneStringResolver.resolve(""));
        sharePrefenceUtils.putString(SceneStringResolver.resolve("") + key, value);

        return true;
    }

    @JavascriptInterface
    public void sendMessage(JSONObject message) throws Exception {
        if (message == null) {
            return;
        }

        String key = message.optString(SceneStringResolver.resolve(""));
        String value = message.optString(SceneStringResolver.resolve(""));
        SceneAdSdk.notifyWebPageMessage(key, value);

    }

    @JavascriptInterface
    public void setActionButtons(JSONObject message) throws JSONException {
        // The whole message is passed to the container as a JSON string on the UI thread.
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.setActionButtons(message.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject message) throws JSONException {
        // Records the page-reported start source in AdCoreConfig. A missing field stores an empty
        // string.
        AdCoreConfig.setStartFrom(message.optString(SceneStringResolver.resolve("")));
    }

    /**
     * 展示广告
     */
    @JavascriptInterface
    public void showAd(JSONObject message) throws JSONException {
        // mAdWorkers is null after destroy(), so showing is refused once the page has been torn
        // down.
        if (mAdWorkers == null) {
            return;
        }

        final String adId = message.optString(SceneStringResolver.resolve(""));

        final AdWorker worker = mAdWorkers.get(adId);
        // Shows only a worker created by loadAdSdk whose onAdLoaded has fired. A reload in
        // progress has its flag reset to false, so it is not shown.
        if (worker != null && mAdLoaded.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    Activity activity = getActivity();
                    // Falls back to the bridge context when the container has no Activity. This
                    // cast requires mContext to be an Activity.
                    if (activity == null) {
                        activity = (Activity) mContext;
                    }
                    worker.showDefault(activity);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void showAdView(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }

        // Margins arrive in dp and are converted to pixels. Missing values give 0, which places
        // the banner at the top-left of its parent.
        final int leftMargin = PxUtils.dip2px(data.optInt(SceneStringResolver.resolve("")));
        final int topMargin = PxUtils.dip2px(data.optInt(SceneStringResolver.resolve("")));
        final String adId = data.optString(SceneStringResolver.resolve(""));

        final AdWorker worker = mAdWorkersForNative.get(adId);
        // Only banners whose worker has fired onAdLoaded are positioned and shown.
        if (worker != null && mAdLoadedForNative.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams params = worker.getParams();
                    if (params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer != null) {
                            // animate().x and y set the translations so the view lands exactly at
                            // the margins, which replaces the off-screen translationX applied on
                            // load. Duration 0 makes the move instant.
                            bannerContainer.animate().setDuration(0).x(leftMargin).y(topMargin).start();
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject message) throws Exception {
        final AdModuleExcitationBean excitationDataBean;
        if (message != null) {
            // fastjson maps the message onto the bean. A null message passes a null bean to the
            // container.
            excitationDataBean = JSON.parseObject(message.toString(), AdModuleExcitationBean.class);
        } else {
            excitationDataBean = null;
        }
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showExitRewardView(excitationDataBean);
            }
        });
    }

    /**
     * 显示通用中奖弹窗
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject message) throws JSONException {
        // The whole message goes to the dialog as a string. An optional nested source object fills
        // the SceneAdPath entrance and source; without it the path stays default.
        String param = "";
        SceneAdPath sceneAdPath = new SceneAdPath();
        if (message != null) {
            param = message.toString();
            JSONObject source = message.optJSONObject(SceneStringResolver.resolve(""));
            if (source != null) {
                String row_id = source.optString(SceneStringResolver.resolve(""));
                String scene_source = source.optString(SceneStringResolver.resolve(""));
                sceneAdPath.setActivityEntrance(row_id);
                sceneAdPath.setActivitySource(scene_source);
            }
        }
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(param, sceneAdPath);
    }

    /**
     * 显示加载框
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject message) throws JSONException {
        // UI-thread call to show the container's loading dialog; hideLoadingDialog is its
        // counterpart.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject message) throws JSONException {
        // UI-thread call to show the container's loading page; hideLoadingPage reverses it.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 展示激励
     */
    @JavascriptInterface
    public void showRewardView(JSONObject message) throws Exception {
        final AdModuleExcitationBean excitationDataBean;
        if (message != null) {
            // Same parsing as showExitRewardView, but the bean is sent to the container's reward
            // view.
            excitationDataBean = JSON.parseObject(message.toString(), AdModuleExcitationBean.class);
        } else {
            excitationDataBean = null;
        }
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showRewardView(excitationDataBean);
            }
        });
    }

    @JavascriptInterface
    public void signRequestBody(JSONObject msg, CompletionHandler handler) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The body is signed through AdCoreConfig. An empty body skips signing and replies with an
        // empty string.
        String param = msg.optString(SceneStringResolver.resolve(""));
        String value = "";
        if (!TextUtils.isEmpty(param)) {
            value = AdCoreConfig.signRequestBody(param);
        }

        jsonObject.put(SceneStringResolver.resolve(""), value);
        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void sureLogoutAccount(JSONObject message) throws Exception {
        // Order: mark the logout, close the page, run the host's optional pre-logout hook, then
        // record the logout state with the current time. A hook that cannot be created or throws,
        // or missing params, is only logged, so the state update still runs.
        LogoutHintActivity.markLoggingOut(mContext);
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }

        try {
            if (AdCoreConfig.getParams().getBeforeLogoutHint() != null) {
                // The configured hint type is created reflectively and must implement
                // IBeforeLogoutHint, otherwise the cast throws and is caught below.
                IBeforeLogoutHint activityIntentClass = (IBeforeLogoutHint) AdCoreConfig.getParams().getBeforeLogoutHint().newInstance();
                activityIntentClass.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logw(null, e.getMessage());
        }

        DeviceActivateManager.getInstance().updateLogoutState(true, true, System.currentTimeMillis());
    }

    @JavascriptInterface
    public void toast(JSONObject msg) throws JSONException {
        // Null messages and empty text are ignored. The toast is short and is shown on the UI
        // thread after rechecking the context.
        if (msg == null) {
            return;
        }

        final String text = msg.optString(SceneStringResolver.resolve(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 微信用户静默绑定
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject message, CompletionHandler handler) throws Exception {
        LogUtils.logi(null, SceneStringResolver.resolve(""));
        // Needs a context and the host's WeChat login callback. Without them the page gets a
        // failed WxBindResult with code -1.
        if (mContext == null || AdCoreConfig.getWxLoginCallback() == null) {
            WxBindResult entity = new WxBindResult();
            entity.setSuccess(false);
            entity.setCode(-1);
            entity.setMsg(SceneStringResolver.resolve(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(entity));
            }
            return;
        }

        // Silent binding only works with WeChat user info already cached by the host callback.
        // Otherwise the page gets another failed result with code -1.
        if (AdCoreConfig.getWxLoginCallback().getWxUserInfo() == null) {
            WxBindResult entity = new WxBindResult();
            entity.setSuccess(false);
            entity.setCode(-1);
            entity.setMsg(SceneStringResolver.resolve(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(entity));
            }
            return;
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        // Binds the cached WeChat info to the account and returns the service's result serialized
        // by fastjson.
        userService.bindWeChatInfoToAccount(AdCoreConfig.getWxLoginCallback().getWxUserInfo(), result -> {
            if (handler != null) {
                handler.complete(JSON.toJSONString(result));
            }
        });
    }

    /**
     * 通知APP更新提示的状态
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    // optInt returns 0 when the field is missing or not numeric, so such a message
                    // sends status 0 to the container.
                    container.updateTipStatus(object.optInt(SceneStringResolver.resolve("")));
                }
            }
        }, false);
    }

    /**
     * 上传活动展示
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject msg) {
        if (mContext == null) {
            return;
        }

        // Reports an activity impression for the entrance and source pair through
        // StatisticsManager. Missing fields are sent as empty strings.
        String activityEntrance = msg.optString(SceneStringResolver.resolve(""));
        String activitySource = msg.optString(SceneStringResolver.resolve(""));

        StatisticsManager.getInstance(mContext).uploadActivityShow(activityEntrance, activitySource);
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject message) throws JSONException {
        // Passes the whole message straight to AdLauncher, with no field checks.
        AdLauncher.launch(mContext, message.toString());
    }

    @JavascriptInterface
    public void downloadFile(final JSONObject message) {
        if (message == null) {
            return;
        }
        String downloadUrl = message.optString(SceneStringResolver.resolve(""));
        String appName = message.optString(SceneStringResolver.resolve(""));
        if (TextUtils.isEmpty(appName)) {
            return;
        }
        File targetFile = new File(ZhikeDownloader.getFilePath(appName));
        // A missing file starts a new download on the application context with a long toast; an
        // existing file goes straight to the installer. Either way the download start is announced
        // and the URL is recorded.
        if (!targetFile.exists()) {
            ZhikeDownloader.getInstance(mContext.getApplicationContext())
                    .startDownload(appName, downloadUrl, true);
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, SceneStringResolver.resolve(""),
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            AppUtils.gotoInstall(mContext, targetFile);
        }
        AdCoreConfig.notifyDownloadStart();
        DownloadTaskHelper.getInstance().recordDownload(downloadUrl);
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject msg) throws Exception {
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject msg) throws Exception {
    }


}
