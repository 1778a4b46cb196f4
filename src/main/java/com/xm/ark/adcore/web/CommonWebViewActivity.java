/*
 * Hosts a configurable web page in a WebView with a title bar, guide bar, progress bar, loading
 * and error views, and a JavaScript bridge back to native code. In onCreate, readIntentParams
 * turns intent extras into fields, initView wires the views, clients and bridges, and reloadPage
 * starts the first load with optional common request parameters and a 30-second timeout. Each load
 * is tracked by shared flags (loadError, pageReady, timedOut, progressComplete) that the page
 * client resets on each navigation and the progress callback resolves at 100 percent into the page
 * or the error view. The page calls back through the IBaseWebViewContainer methods to close,
 * reload, add action buttons or show reward views. Event-bus subscribers pass login changes and
 * messages to the page, and file-chooser callbacks are answered from onActivityResult on a worker
 * thread.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.ActivityHelper;
import com.xm.ark.adcore.utils.common.TaskEventNotifier;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.ImageUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AwardTracker;
import unnamed.ClickReporter;
import unnamed.HdAdCallback;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.ServiceHub;
import unnamed.UserIdChangeEvent;
import unnamed.WebCloseListener;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * Serves as the container that the page's JavaScript interfaces call into and as the file-chooser
 * sink for FileChooserChromeClient. readIntentParams must run before initView because view setup
 * reads the parsed fields, and initView must run before reloadPage because loading needs webView
 * and jsInterface.
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallBack {

    /**
     * Pending callback for the multi-file chooser path. It gets null on cancel or when the file
     * permission is missing, or a one-element array holding the saved image from onActivityResult,
     * after which it is cleared.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    /**
     * Single-Uri chooser callback set by openFileChooserCallBack. When both this and fileCallbacks
     * are set, a successful image result goes only to this one.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * 额外 JS 接口的类名，通过反射创建
     */
    protected String jsInterfaceClassName;

    /**
     * When true, the system back key steps back through the WebView history before it leaves the
     * activity, unless page-side back handling has been enabled through onBackPressEnabled.
     */
    protected boolean goBackInWebView;

    private final int defaultDisplayMode = 1;

    /**
     * Display mode from the intent, defaulting to 0. Mode 1 makes the refresh layout and the
     * WebView transparent and hides the fake status strip. Any other value keeps the colors from
     * the layout.
     */
    protected int displayMode;

    /**
     * Read once at construction. It gates the per-progress and timeout log lines.
     */
    private final boolean debugLogEnabled = AdCoreConfig.isDebug();
    private final String logTag = getClass().getSimpleName();

    protected CommonActionBar actionBar;
    /**
     * Starts from the intent extra (default true) and is forced to true in initView whenever the
     * title text is non-empty. Outside full screen it decides whether the action bar shows,
     * provided the guide bar is off.
     */
    protected boolean hasTitle;

    private View energyTip;

    private View closeTip;

    /**
     * Passed inverted to StatusBarUtil.setTranslate in onCreate, so the default true asks for a
     * non-translucent status bar.
     */
    private boolean statusBarOpaque = true;

    protected boolean fullScreen;
    /**
     * Main-looper handler that runs timeoutRunnable and hideProgressRunnable. onDestroy sets it to
     * null, so every use checks it first.
     */
    private Handler mainHandler;

    /**
     * 是否允许拦截返回事件
     **/
    protected boolean onBackPressEnabled;
    /**
     * 是否需要在onResume/onPause中通知网页
     */
    protected boolean refreshOnResume;
    /**
     * 登录后是否重新加载页面
     */
    protected boolean reloadOnLogin;

    /**
     * When true, loads go through WebJsCaller.postUrl with the merged JSON body instead of loadUrl
     * with headers.
     */
    protected boolean useDsBridge;

    protected String intentExtra;

    private CommonPageLoading pageLoading;

    private CommonPullToRefreshWebView refreshLayout;

    private ObservableWebView webView;

    /**
     * Base JavaScript interface. It supplies the unique flag that matches notify events to this
     * page, and it performs downloads the user confirms.
     */
    private SceneSdkBaseWebInterface jsInterface;

    protected String shareText;

    private ActivityHelper helper;

    /**
     * If a load started by reloadPage has not reached 100 percent within 30000 ms (30 seconds),
     * timeoutRunnable switches to the error view.
     */
    private final long timeoutMillis = 30000L;
    private Runnable timeoutRunnable;
    private Runnable hideProgressRunnable;
    /**
     * Set by main-frame load errors, by progress reports that arrive while the network is down,
     * and by the timeout. It is read at 100 percent to choose the error view, and it is reset on
     * each page start, intercepted navigation and reload.
     */
    private boolean loadError = false;
    /**
     * True only after a load reaches 100 percent without error. Both onBackClick and onBackPressed
     * require it before they pass back handling to the page.
     */
    private boolean pageReady = false;
    /**
     * Set by the timeout so that the next 100 percent progress report is swallowed once, rather
     * than replacing the error view with a late page.
     */
    private boolean timedOut = false;

    /**
     * Epoch milliseconds when the current load began, used for the duration in both load
     * statistics events. reloadPage and each intercepted navigation reset it.
     */
    private long pageStartTime;
    /**
     * Ensures the 100 percent statistics event is sent only once per load.
     */
    private boolean loadReported = false;
    /**
     * Ensures reportPageLoad sends one event per load: the first finish or error callback wins,
     * and later ones are dropped until a reload or navigation clears it.
     */
    private boolean loadStatReported = false;
    /**
     * Latches the 100 percent handling. The WebView can report full progress more than once per
     * load, and without this latch the view switching and statistics would repeat.
     */
    private boolean progressComplete = false;
    /**
     * Updated by onWebNotifyEvent. When false, onWebMessageEvent drops messages because the last
     * notify targeted a different page.
     */
    private boolean pageMatches = true;

    private ProgressBar progressBar;

    private CommonErrorView errorView;
    private HashMap<String, String> headerMap = new HashMap<>();

    /**
     * Appended to the external storage directory path to locate the camera capture when a result
     * arrives with request code 10001.
     */
    private String cameraFilePath;

    /**
     * 是否显示向导按钮
     */
    protected boolean showGuideBar;
    private View guideBar;
    private TextView titleText;
    /**
     * elapsedRealtime of the previous scroll callback. It starts at 0, so the first scroll gap is
     * always too large to count toward the task.
     */
    private long lastScrollTime = 0;
    /**
     * Built in readIntentParams from the entrance and source extras, which are left at their
     * defaults when the intent carries no extras bundle.
     */
    private SceneAdPath adPath;

    private ImageView backButton;
    private ImageView closeButton;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    private ActionBarButtonController actionButtonController;
    private IconImageView menuButton;
    private DayRewardFloatView rewardFloatView;

    /**
     * When true (the default), reloads and same-host navigations attach the common request
     * parameters as a header and as a JSON field.
     */
    protected boolean sendHeadParams = true;

    /**
     * Taken from ServiceHub at the end of onCreate and invoked from finish, so it is told about
     * every close that goes through finish.
     */
    private WebCloseListener closeCallback;
    private WebTaskView taskView;

    /**
     * 是否在webview中创建一个任务view
     */
    private boolean taskViewEnabled = false;
    /**
     * Stays false until the first intercepted navigation, so onUrlOverride skips that navigation
     * and starts the task only on later ones.
     */
    private boolean taskStarted = false;

    /**
     * JSON object text from the intent; its top-level keys are merged into each load's JSON body.
     * A parse failure is caught by the surrounding try, which also skips the load call for that
     * attempt.
     */
    protected String extraParams;

    protected String pageUrl;
    /**
     * When non-empty, onPageFinished runs a script built around this value and the extra params in
     * every page that finishes loading.
     */
    protected String injectUrl;
    protected String title;

    /**
     * Parsed with Color.parseColor. If the string is null because the extra is absent, or cannot
     * be parsed, the code tries a default string and then keeps the view's existing color.
     */
    private String statusBarColor = SceneStringResolver.decode("");
    private String titleColor = SceneStringResolver.decode("");
    private boolean blackBackIcon = true;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;

    /**
     * Binds every view in the layout and installs the chrome client, page client, download
     * listener and JavaScript interfaces. It relies on the fields set by readIntentParams and runs
     * after mainHandler and both runnables exist, because the progress callback uses them.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        actionBar = findViewById(R.id.actionbar);
        // Must come after the actionBar lookup, because initStatusBar paints actionBar with the
        // status color.
        initStatusBar();

        actionBar.setTitle(title);

        int titleTextColor;
        // If titleColor is null or invalid, the fallback chain is a default string and then the
        // title's current color. The chosen color is applied to both the title and the menu text.
        try {
            titleTextColor = Color.parseColor(titleColor);
        } catch (Exception e) {
            titleTextColor = parseColor(SceneStringResolver.decode(""), actionBar.getTitle().getCurrentTextColor());
        }
        actionBar.getTitle().setTextColor(titleTextColor);
        actionBar.getMenu().setTextColor(titleTextColor);
        actionBar.getBackButton().setImageResource(blackBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        /**
         * 复制androidId
         */
        actionBar.getTitle().setOnLongClickListener(view -> copyAndroidIdToClipboard(view));
        // The action bar back button lets the page handle back when that is enabled and the page
        // has loaded; otherwise it finishes the activity.
        actionBar.setBackButtonOnClickListener(view -> onBackClick(view));

        // Must run before the back and close buttons below, which attach the listeners created
        // here.
        initClickListeners();

        guideBar = findViewById(R.id.webview_guide_bar);
        titleText = findViewById(R.id.outter_webview_title);

        // 为标题栏设置对应标题，如果外部调用方传入了标题，就显示，否则等待网页传回标题
        titleText.setText(title);
        backButton = findViewById(R.id.outter_webview_back_bt);

        backButton.setOnClickListener(backClickListener);
        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuButton = findViewById(R.id.menu_img);
        // The menu icon click only records the click-tracking event.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // A non-empty title from the intent forces hasTitle to true, so the action bar appears
        // even if the title extra said false.
        if (!TextUtils.isEmpty(title)) {
            hasTitle = true;
        }

        // Initial chrome layout, repeated when a load completes. Full screen hides both bars and
        // the status strip. Otherwise the action bar shows only with a title and the guide bar
        // off, and the guide bar follows showGuideBar.
        if (fullScreen) {
            hideActionBar();
            hideGuide();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (hasTitle && !showGuideBar) {
                showActionBar();
            } else {
                hideActionBar();
            }

            if (showGuideBar) {
                showGuide();
            } else {
                hideGuide();
            }
        }

        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pageLoading = (CommonPageLoading) findViewById(R.id.page_loading);

        refreshLayout = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // Pull-to-refresh starts disabled; the page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // refreshPage reloads after an error; otherwise it asks the page, through a
                // JavaScript call, to refresh itself.
                refreshPage();
            }
        });

        webView = refreshLayout.getRefreshableView();
        // In mode 1, alpha 0 on the WebView background lets whatever lies behind the activity show
        // through transparent pages.
        if (displayMode == 1) {
            refreshLayout.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        // 去掉overscroll效果
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // The interfaces are attached before WebJsCaller.init and before any load, so the first
        // page already sees them.
        initJsInterfaces();
        WebJsCaller.init(getApplicationContext(), webView, debugLogEnabled);

        // Progress decides the outcome of each load. Below 100 only the progress bar moves, and a
        // lost network marks the load as failed. The first 100 report then chooses between the
        // page and the error view and cancels the timeout.
        FileChooserChromeClient chromeClient = new FileChooserChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (debugLogEnabled) {
                    LogUtils.logi(logTag,
                            SceneStringResolver.decode("") + newProgress);
                }
                updateProgress(newProgress);

                // 如果进度条到达100%，我们再执行正常页面操作，否则不执行显示
                if (!progressComplete && newProgress >= 100) {
                    // Example: the timeout fires at 30 s and shows the error view, then progress
                    // reaches 100. The flag is cleared and the method returns with
                    // progressComplete still false, so only this one report is ignored.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    // From here on, further 100 reports for this load fall into the else branch
                    // below.
                    progressComplete = true;

                    // Success path: the loading and error views are hidden before the bars and the
                    // WebView are shown, and the close button is updated from the history.
                    if (!loadError) {
                        pageReady = true;

                        // 注意下述代码的隐藏显示顺序
                        hideLoadingPage();
                        hideErrorView();

                        if (fullScreen) {
                            hideActionBar();
                            hideGuide();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (hasTitle && !showGuideBar) {
                                showActionBar();
                            } else {
                                hideActionBar();
                            }
                            if (showGuideBar) {
                                showGuide();
                            } else {
                                hideGuide();
                            }
                        }
                        showWebView();
                        updateBackButton();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        loadError = false;
                    }

                    if (mainHandler != null && timeoutRunnable != null) {
                        // 如果页面加载完了，就不需要处理超时时间
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }

                    // Sent once per load with the milliseconds since pageStartTime and the
                    // WebView's current URL.
                    if (!loadReported) {
                        loadReported = true;
                        Map<String, Object> params = new HashMap<>();
                        params.put(SceneStringResolver.decode(""), System.currentTimeMillis() - pageStartTime);
                        params.put(SceneStringResolver.decode(""), view.getUrl());
                        StatisticsManager.getInstance(getApplicationContext()).trackEvent(SceneStringResolver.decode(""), params);
                    }
                } else {
                    // Reached for progress below 100 or for repeat 100 reports. With no network,
                    // the load is marked failed so the completing report shows the error view.
                    if (!Machine.isNetworkOK(getApplicationContext())) {
                        loadError = true;
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // A title passed in the intent always wins. Otherwise the page title replaces both
                // title views, and a null title shows as empty text.
                if (!TextUtils.isEmpty(title)) {
                    return;
                }
                titleText.setText(s != null ? s : "");
                actionBar.setTitle(s == null ? "" : s);
            }
        };

        webView.setWebChromeClient(chromeClient);
        // The page client tracks navigation state. onPageStarted resets the per-load flags, the
        // error callbacks mark failure, and shouldOverrideUrlLoading takes over each navigation so
        // it can be reloaded with this activity's parameters.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // When injectUrl is set, a script is assembled from the extra params and injectUrl
                // and run in the finished page through loadUrl. The next call reports the same
                // load to the click-tracking helper.
                if (!TextUtils.isEmpty(injectUrl)) {
                    String insertJsDomStr = SceneStringResolver.decode("");
                    insertJsDomStr += AdCoreConfig.getExtraParams().toString().replace(SceneStringResolver.decode(""), SceneStringResolver.decode("")) + SceneStringResolver.decode("");
                    insertJsDomStr += SceneStringResolver.decode("");
                    insertJsDomStr += SceneStringResolver.decode("") + injectUrl + SceneStringResolver.decode("");
                    insertJsDomStr += SceneStringResolver.decode("");
                    insertJsDomStr += SceneStringResolver.decode("");
                    String attachJS = SceneStringResolver.decode("") + insertJsDomStr;
                    view.loadUrl(attachJS);
                    SensorsDataAutoTrackHelper.loadUrl2(view, attachJS);
                }

                // Counts as a success only if no error callback was reported earlier in this load,
                // because reportPageLoad sends a single event per load.
                reportPageLoad(view, true);
                LogUtils.logi(logTag,
                        SceneStringResolver.decode("") + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the previous page's flags so an old failure cannot affect this page's 100
                // percent handling.
                loadError = false;
                pageReady = false;
                progressComplete = false;

                LogUtils.logi(logTag,
                        SceneStringResolver.decode("") + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.logi(logTag,
                        SceneStringResolver.decode(""));
                // Only before API 23 does this legacy callback mark the load as failed; from API
                // 23 the request-based overload below decides.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadError = true;
                }
                reportPageLoad(view, false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.logi(logTag,
                        SceneStringResolver.decode(""));
                // Only main-frame failures mark the load as failed, so a broken image or script
                // does not replace the whole page with the error view.
                if (request.isForMainFrame()) {
                    loadError = true;
                }
                reportPageLoad(view, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logi(logTag,
                        SceneStringResolver.decode("") + url);
                onUrlOverride(view, url);
                // URLs that WebJsCaller intercepts are consumed completely: nothing is loaded and
                // the load flags are not reset.
                if (WebJsCaller.shouldIntercept(CommonWebViewActivity.this, url)) {
                    return true;
                }

                pageReady = false;
                loadError = false;
                try {
                    JSONObject json = new JSONObject();
                    Map<String, String> headerMap = new HashMap<>();

                    // The common parameters go only to the host of pageUrl. For example, if
                    // pageUrl and the target share a host, the header and JSON field are added; a
                    // link to another host gets neither, though extraParams are still merged.
                    if (sendHeadParams && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
                        // 加入公共请求参数
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                        pheadJson.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams().toString());
                        json.put(SceneStringResolver.decode(""), pheadJson);
                        headerMap.put(SceneStringResolver.decode(""), pheadJson.toString());

                        json.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams());
                        headerMap.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams().toString());
                        LogUtils.logw(null, SceneStringResolver.decode("") + headerMap.get(SceneStringResolver.decode("")));
                    }

                    // Keys from extraParams are copied onto the JSON body and overwrite any
                    // same-named keys written above.
                    if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                        JSONObject extras = new JSONObject(extraParams);
                        Iterator<String> iterator = extras.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            json.put(next, extras.get(next));
                        }
                    }

                    // The JSON body reaches the server only through postUrl. The header path sends
                    // headerMap, which holds only the common parameters and is empty for other
                    // hosts.
                    if (useDsBridge) {
                        WebJsCaller.postUrl(view, url, json);
                    } else {
                        String params = json.toString();
                        // The header overload is used unless the JSON text equals a fixed marker
                        // string; otherwise the plain URL is loaded.
                        if (!TextUtils.isEmpty(params) && !params.equals(SceneStringResolver.decode(""))) {
                            view.loadUrl(url, headerMap);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, headerMap);
                        } else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each handled navigation restarts the per-load statistics and the duration clock.
                // Returning true stops the WebView from also loading the original request.
                loadReported = false;
                loadStatReported = false;
                progressComplete = false;
                pageStartTime = System.currentTimeMillis();
                return true;
            }

            // Every certificate error cancels the request; the user gets no option to proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });

        // Downloads never start directly. A dialog names the host and, when one is found, a file
        // name, and only a confirm passes the URL and name to jsInterface.downloadFile.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, final String contentDisposition, String mimetype, long contentLength) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(CommonWebViewActivity.this);

                String designatedName = "";
                // The name comes from the first URL segment that contains a marker string, cut
                // just after the end of that marker.
                String[] urlInfo = url == null ? new String[]{} : url.split(SceneStringResolver.decode(""));
                for (String name : urlInfo) {
                    if (!TextUtils.isEmpty(name)
                            && name.contains(SceneStringResolver.decode(""))) {
                        designatedName = name.substring(0, name.indexOf(SceneStringResolver.decode("")) + SceneStringResolver.decode("").length());
                        break;
                    }
                }
                // Otherwise the text after a marker in the Content-Disposition header is used. The
                // cut skips 9 characters from where the marker starts.
                if (TextUtils.isEmpty(designatedName) && !TextUtils.isEmpty(contentDisposition)) {
                    int headerIndex = contentDisposition.indexOf(SceneStringResolver.decode(""));
                    if (headerIndex >= 0) {
                        designatedName = contentDisposition.substring(headerIndex + 9);
                    }
                }
                // If decoding fails, the undecoded name is kept.
                try {
                    designatedName = URLDecoder.decode(designatedName, SceneStringResolver.decode(""));
                } catch (Exception e) {
                    //ignore decode error
                }

                String downloadingHost = url != null ? Uri.parse(url).getHost() : "";
                dialog.setTitle(SceneStringResolver.decode(""));

                // With no name found, the file part of the message is left empty and only the host
                // is shown.
                String msg = String.format(SceneStringResolver.decode(""), downloadingHost, TextUtils.isEmpty(designatedName) ? "" : (SceneStringResolver.decode("") + designatedName + SceneStringResolver.decode("")));
                dialog.setMessage(msg);

                dialog.setPositiveText(SceneStringResolver.decode(""));
                dialog.setNegativeText(SceneStringResolver.decode(""));

                // Final copy so the dialog callback can use the chosen name.
                final String downloadName = designatedName;
                dialog.setCallBack(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Any exception from the download is swallowed, and the dialog is
                        // dismissed either way.
                        try {
                            jsInterface.downloadFile(url, downloadName);
                        } catch (Exception e) {
                            // ignore
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
    }

    private void showActionBar() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.show(actionBar);
    }

    private void showErrorView() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.show(errorView);
    }

    private void hideErrorView() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.hide(errorView);
    }

    /**
     * Called only once, right after the task view is inflated, because both listeners drive
     * taskView.
     */
    private void bindWebViewListeners() {
        //监听滚动
        webView.setOnScrollChangedCallback((l, t, oldl, oldt) -> onScrollChanged(l, t, oldl, oldt));

        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each click on the WebView advances the task view by 1000.
                taskView.onTick(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Does nothing unless the task feature is on and its view exists. For example, the first
     * intercepted navigation only sets taskStarted, and the second and later ones call startTask.
     */
    private void onUrlOverride(WebView view, String url) {
        if (!taskViewEnabled || taskView == null) {
            return;
        }

        // 首次加载只做标记，之后每次跳转都通知任务view
        if (taskStarted) {
            taskView.startTask();
        }
        taskStarted = true;
    }

    private void checkTitleText() {
        if (shareText != null) {
            TextUtils.isEmpty(shareText.trim());
        }
    }

    private void hideWebView() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.hide(webView);
    }

    /**
     * Builds the listeners for the guide bar's back and close buttons; initView attaches them
     * afterwards.
     */
    private void initClickListeners() {
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Back steps through the WebView history while any is left and refreshes the close
                // button; with no history it leaves the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close always leaves, whatever history the WebView has.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    private void showWebView() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.show(webView);
    }

    /**
     * Pull-to-refresh takes one of two paths: a reload after an error, or otherwise a JavaScript
     * call so the page can refresh its own content.
     */
    private void refreshPage() {
        if (webView != null) {
            if (loadError) {
                reloadPage();
            } else {
                WebJsCaller.callJs(webView, SceneStringResolver.decode(""));
            }
        }
    }

    /**
     * Created once in onCreate and scheduled by reloadPage. When it fires it forces the error
     * state.
     */
    private void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (debugLogEnabled) {
                    LogUtils.logi(logTag,
                            SceneStringResolver.decode(""));
                }
                // timedOut makes the next 100 percent report get skipped, and loadError sends a
                // later pull-to-refresh down the reload path.
                timedOut = true;
                loadError = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
            }
        };
    }

    /**
     * The close button is visible only when the WebView has history, because back then steps
     * within the page and close is the only way straight out.
     */
    private void updateBackButton() {
        if (webView == null) {
            return;
        }

        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the progress bar for each progress report.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);

        // At 100 the bar is hidden 300 ms later, so the full bar is briefly visible.
        if (newProgress >= 100) {
            if (mainHandler != null && hideProgressRunnable != null) {
                mainHandler.postDelayed(hideProgressRunnable, 300);
            }
        } else {
            // Below 100, any pending hide is cancelled and the bar is shown again, so a new load
            // starting right after a finished one keeps its bar.
            if (mainHandler != null && timeoutRunnable != null) {
                mainHandler.removeCallbacks(hideProgressRunnable);
            }
            ViewUtils.show(progressBar);
        }
    }

    /**
     * Paints the action bar and the fake status strip with the same color, then sizes the strip to
     * the status bar height.
     */
    private void initStatusBar() {
        int fadeStatusColor;
        View fadeStatus = findViewById(R.id.common_webview_fade_status);

        // A null or invalid statusBarColor falls back to a default string, and then to
        // transparent.
        try {
            fadeStatusColor = Color.parseColor(statusBarColor);
        } catch (Exception e) {
            fadeStatusColor = parseColor(SceneStringResolver.decode(""), Color.TRANSPARENT);
        }

        actionBar.setBackgroundColor(fadeStatusColor);
        fadeStatus.setBackgroundColor(fadeStatusColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadeStatus);
    }

    /**
     * 默认颜色也解析不了时保持视图原来的颜色
     */
    private static int parseColor(String color, int fallback) {
        // For example, parseColor with null or an unparsable string and a fallback c returns c.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Converts rapid scrolling into task progress.
     */
    private void onScrollChanged(int l, int t, int oldl, int oldt) {
        long now = SystemClock.elapsedRealtime();
        long duration = now - lastScrollTime;
        // For example, callbacks 40 ms apart add 200 to the task. A gap over 100 ms adds nothing
        // but still resets the clock for the next gap.
        if (duration <= 100) {
            taskView.onTick(duration * 5);
        }
        lastScrollTime = now;
    }

    /**
     * The task index is not used; each notifier event advances the task by 500.
     */
    private void showTaskView(int taskIndex) {
        taskView.onTick(500L);
    }

    /**
     * Answers the pending chooser callbacks with null so the page's file input is released. Both
     * fields keep their references.
     */
    private void releaseFileCallbacks() {
        try {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            if (fileCallbacks != null) {
                fileCallbacks.onReceiveValue(null);
            }
        } catch (Exception e) {
            // 忽略回调异常
        }
    }

    private void hideActionBar() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.hide(actionBar);
    }

    private void showGuide() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.show(guideBar);
    }

    /**
     * The page takes over back only when onBackPressEnabled is set and the current load has
     * completed without error; otherwise the activity finishes.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (onBackPressEnabled && webView != null && pageReady && !loadError) {
            WebJsCaller.callJs(webView, SceneStringResolver.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A long press on the title copies the device Android ID and shows a toast. Returning true
     * consumes the long press.
     */
    private boolean copyAndroidIdToClipboard(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(SceneStringResolver.decode(""));
        cm.setText(Machine.getAndroidId(this));
        ToastUtils.showShort(SceneStringResolver.decode(""));
        return true;
    }

    /**
     * Posted 300 ms after progress reaches 100 and cancelled when a new load reports lower
     * progress.
     */
    private void initHideProgressRunnable() {
        hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
            }

        };
    }

    /**
     * Registers up to three interfaces: the base one always, an optional class named in the
     * intent, and an optional provider from ServiceHub.
     */
    @SuppressLint("JavascriptInterface")
    private void initJsInterfaces() {
        if (webView == null) {
            return;
        }

        jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(jsInterface);

        // The named class is created through its no-argument constructor; if that fails, a warning
        // is logged and the page loads without it.
        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            try {
                Class<?> jsInterfaceClass = Class.forName(jsInterfaceClassName);
                Object jsInterface = jsInterfaceClass.newInstance();
                webView.addJavascriptInterface(jsInterface);
            } catch (Exception e) {
                LogUtils.logw(null, SceneStringResolver.decode(""));
            }
        }

        // The pair holds the JavaScript name (first) and the class (second), and both must be
        // present. The class needs a constructor taking Context, WebView and the container.
        Pair customJsProvider = ServiceHub.getInstance().getCustomWebInterface();
        if (customJsProvider != null && customJsProvider.second != null && customJsProvider.first != null) {
            Class providerClass = (Class) customJsProvider.second;
            try {
                BaseWebInterface customJsInterface = (BaseWebInterface) providerClass.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class).newInstance(this, webView, this);
                webView.addJavascriptInterface(customJsInterface, (String) customJsProvider.first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one load result event per load, with the elapsed milliseconds, the URL and the success
     * flag. Later calls wait until a reload or navigation clears loadStatReported.
     */
    private void reportPageLoad(WebView view, boolean success) {
        if (!loadStatReported) {
            loadStatReported = true;
            Map<String, Object> params = new HashMap<>();
            params.put(SceneStringResolver.decode(""), System.currentTimeMillis() - pageStartTime);
            params.put(SceneStringResolver.decode(""), view.getUrl());
            params.put(SceneStringResolver.decode(""), success);
            StatisticsManager.getInstance(getApplicationContext()).trackEvent(SceneStringResolver.decode(""), params);
        }
    }

    public void hideGuide() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.hide(guideBar);
    }

    /**
     * Lets page code close the activity through finish, so closeCallback is also notified.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Lets the page take over back presses; this affects both onBackClick and onBackPressed.
     */
    @Override
    public void enableOnBackPressed(boolean allowClose) {
        onBackPressEnabled = allowClose;
    }

    /**
     * Turns page notifications on or off for onResume and onPause.
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        refreshOnResume = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setPullEnabled(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean reload) {
        reloadOnLogin = reload;
    }

    /**
     * The close listener runs after super.finish on every path that calls finish, including
     * close() and the back and close buttons.
     */
    @Override
    public void finish() {
        super.finish();
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    /**
     * Reloads the page after an event with what equal to 1 when reloadOnLogin is set; other event
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event == null) {
            return;
        }

        if (webView == null) {
            return;
        }

        if (event.getWhat() == 1 && reloadOnLogin) {
            reloadPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.hide(pageLoading);
    }

    /**
     * Reads all page options from the intent. Absent extras give the defaults shown: for example,
     * hasTitle, sendHeadParams, blackBackIcon and statusBarOpaque default to true, while string
     * extras become null.
     */
    protected void readIntentParams(Intent intent) {
        displayMode = intent.getIntExtra(SceneStringResolver.decode(""), 0);
        title = intent.getStringExtra(SceneStringResolver.decode(""));
        pageUrl = intent.getStringExtra(SceneStringResolver.decode(""));
        sendHeadParams = intent.getBooleanExtra(SceneStringResolver.decode(""), true);
        useDsBridge = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        showGuideBar = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        shareText = intent.getStringExtra(SceneStringResolver.decode(""));
        onBackPressEnabled = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        refreshOnResume = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        fullScreen = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        hasTitle = intent.getBooleanExtra(SceneStringResolver.decode(""), true);
        extraParams = intent.getStringExtra(SceneStringResolver.decode(""));
        goBackInWebView = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        intentExtra = intent.getStringExtra(SceneStringResolver.decode(""));
        injectUrl = intent.getStringExtra(SceneStringResolver.decode(""));
        jsInterfaceClassName = intent.getStringExtra(SceneStringResolver.decode(""));
        taskViewEnabled = intent.getBooleanExtra(SceneStringResolver.decode(""), false);
        statusBarColor = intent.getStringExtra(SceneStringResolver.decode(""));
        titleColor = intent.getStringExtra(SceneStringResolver.decode(""));
        blackBackIcon = intent.getBooleanExtra(SceneStringResolver.decode(""), true);
        statusBarOpaque = intent.getBooleanExtra(SceneStringResolver.decode(""), true);

        // A fresh path object is always created, even without an extras bundle, so adPath is never
        // null after this call.
        adPath = new SceneAdPath();
        Bundle intentExtras = intent.getExtras();

        if (intentExtras != null) {
            String activityEntrance = intentExtras.getString(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            String activitySource = intentExtras.getString(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            adPath.setActivityEntrance(activityEntrance);
            adPath.setActivitySource(activitySource);
        }
    }

    /**
     * Shows the scroll and click task view, unless the feature is off or AwardTracker reports the
     * task as finished.
     */
    public void initTaskView() {
        if (!taskViewEnabled) {
            return;
        }

        if (AwardTracker.isFinished()) {
            return;
        }

        // The stub can be inflated only once, so the view and its listeners are created on the
        // first call and reused afterwards.
        if (taskView == null) {
            // 将task布局添加到webview上
            ViewStub viewStub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
            taskView = (WebTaskView) viewStub.inflate();
            bindWebViewListeners();
        }
        taskView.setVisibility(View.VISIBLE);
        // Registers the task events listener every time this runs.
        TaskEventNotifier.setListener((taskIndex) -> showTaskView(taskIndex));
    }

    /**
     * Starts or restarts the load of pageUrl. The statistics flags are reset first, even when
     * there is no WebView.
     */
    protected void reloadPage() {
        loadReported = false;
        pageStartTime = System.currentTimeMillis();
        loadStatReported = false;
        progressComplete = false;

        // View and load work needs both the WebView and the base interface, so it is skipped once
        // onDestroy has cleared them.
        if (webView != null && jsInterface != null) {
            loadError = false;
            pageReady = false;
            timedOut = false;

            showLoadingPage();
            // Ends any running pull-to-refresh animation before the new load starts.
            onRefreshComplete();
            hideErrorView();
            // Shows the action bar when there is a title and the page is not full screen, even if
            // the guide bar is also on.
            if (!fullScreen && hasTitle) {
                showActionBar();
            }

            // 开始timeoutRunnable超时，如果页面没加载出来的话，就显示无数据页面
            if (mainHandler != null && timeoutRunnable != null) {
                // Removing before posting ensures only one timeout is pending, even after repeated
                // reloads.
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
            }

            try {
                JSONObject json = new JSONObject();
                Map<String, String> headerMap = new HashMap<>();

                // Unlike navigations, a reload attaches the common parameters without comparing
                // hosts, because it always targets pageUrl.
                if (sendHeadParams) {
                    // 加入公共请求参数
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pheadJson.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams().toString());
                    json.put(SceneStringResolver.decode(""), pheadJson);
                    headerMap.put(SceneStringResolver.decode(""), pheadJson.toString());

                    json.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams());
                    headerMap.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams().toString());
                    LogUtils.logw(null, SceneStringResolver.decode("") + headerMap.get(SceneStringResolver.decode("")));
                }

                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject extras = new JSONObject(extraParams);
                    Iterator<String> iterator = extras.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        json.put(next, extras.get(next));
                    }
                }

                // Follows the same POST-or-header choice as shouldOverrideUrlLoading.
                if (useDsBridge) {
                    WebJsCaller.postUrl(webView, pageUrl, json);
                } else {
                    String params = json.toString();
                    if (!TextUtils.isEmpty(params) && !params.equals(SceneStringResolver.decode(""))) {
                        webView.loadUrl(pageUrl, headerMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, pageUrl, headerMap);
                    } else {
                        webView.loadUrl(pageUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, pageUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A visit event carrying pageUrl is sent on every call, whether or not a load was started.
        if (pageUrl != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(SceneStringResolver.decode(""), pageUrl);
            StatisticsManager.getInstance(getApplicationContext()).trackEvent(SceneStringResolver.decode(""), params);
        }
    }


    /**
     * Opens the gallery when the permission is granted. Otherwise the pending chooser callbacks
     * are answered with null and a toast is shown.
     */
    protected void checkFilePermission() {
        if (ContextCompat.checkSelfPermission(this, SceneStringResolver.decode("")) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            releaseFileCallbacks();
            ToastUtils.showShort(SceneStringResolver.decode(""));
        }
    }

    /**
     * Request code 10000 marks gallery results in onActivityResult; 10001 marks camera results.
     */
    protected void openGallery() {
        Intent intent = new Intent();
        intent.setAction(SceneStringResolver.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, SceneStringResolver.decode(""));
        startActivityForResult(intent, 10000);
    }

    /**
     * Handles only gallery (10000) and camera (10001) results that come back with RESULT_OK. A
     * cancel answers the chooser callbacks with null, and any other result is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != 10000 && requestCode != 10001) || resultCode != RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                    }
                    if (fileCallbacks != null) {
                        fileCallbacks.onReceiveValue(null);
                    }
                } catch (Exception e) {
                    // 忽略回调异常
                }
            }
            return;
        }
        // Decoding the image and saving it to the media store run on a worker thread, and the
        // chooser callback is answered from there.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {

                    String path = null;
                    Uri result = null;
                    // A gallery result with no data Uri leaves the path null, which leads to a
                    // null answer below.
                    if (requestCode == 10000) {
                        if (data.getData() != null) {
                            path = ImageUtils.getPathFromUri(getApplicationContext(), data.getData());
                        } else {
                            path = null;
                        }
                    } else {
                        // The camera file counts only if it exists and is a regular file.
                        File cameraFile = new File(Environment.getExternalStorageDirectory() + cameraFilePath);
                        if (cameraFile.exists() && cameraFile.isFile()) {
                            path = cameraFile.getPath();
                        }
                    }

                    if (path != null) {
                        // The image is decoded scaled down within 1280 by 1280 and saved to the
                        // media store under a time-stamped title; the Uri it returns becomes the
                        // result.
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 1280, 1280);
                        if (bitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            result = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, SceneStringResolver.decode("") + System.currentTimeMillis(), null));
                        }
                    }
                    // When neither callback is pending, the saved image is not passed to anything.
                    if (fileCallback == null && fileCallbacks == null) {
                        return;
                    }
                    // A missing or unreadable image answers both callbacks with null.
                    if (result == null) {
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(null);
                        }
                        if (fileCallbacks != null) {
                            fileCallbacks.onReceiveValue(null);
                        }
                        return;
                    }
                    // The single-Uri callback takes precedence. Only the callback that received
                    // the result is cleared.
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(result);
                        fileCallback = null;
                    } else if (fileCallbacks != null) {
                        fileCallbacks.onReceiveValue(new Uri[]{result});
                        fileCallbacks = null;
                    }

                } catch (Exception e) {
                    // 忽略回调异常
                }
            }
        });
    }

    /**
     * Back is handled in this order: the page first, when it has claimed back and has loaded
     * without error; then the WebView history, when goBackInWebView is set; otherwise the default
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressEnabled && webView != null && pageReady && !loadError) {
            WebJsCaller.callJs(webView, SceneStringResolver.decode(""));
        } else if (goBackInWebView && webView.canGoBack()) {
            webView.goBack();
            updateBackButton();
        } else {
            checkTitleText();
            super.onBackPressed();
        }
    }


    /**
     * Parses the intent first, then window flags and layout, then the handler and runnables,
     * views, task view, first load, the ad and the close listener. The views need the parsed
     * fields, and the load needs the views and the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentParams(getIntent());

        // Registers for the user, message and notify events; onDestroy unregisters.
        EventBusUtil.register(this);

        // Window flags must be set before setContentView, or requestWindowFeature throws.
        if (fullScreen) {
            //任务栏状态栏同时消失 使用FULLSCREEN
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setTranslate(this, !statusBarOpaque);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);

        // Mode 1 hides the fake status strip so the transparent page reaches the top of the
        // screen.
        if (displayMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        helper = new ActivityHelper(this);
        mainHandler = new android.os.Handler(Looper.getMainLooper());

        // Both runnables must exist before initView and reloadPage, which schedule and cancel
        // them.
        initTimeoutRunnable();
        initHideProgressRunnable();

        initView();
        initTaskView();
        reloadPage();
        // 展示广告位
        loadAdView();
        // Read last, so a close during setup does not notify it.
        closeCallback = ServiceHub.getInstance().getCloseListener();
    }

    /**
     * Releases the WebView, the interface, the handler tasks and the helpers, and sets each to
     * null so late callbacks find nothing to act on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDetachedFromWindow also releases the WebView; whichever runs first does the release
        // and the other finds null.
        if (webView != null) {
            WebJsCaller.release(webView);
            webView = null;
        }

        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        // After removing the two runnables, every remaining message is removed as well, so no
        // delayed work runs after destruction.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.removeCallbacks(hideProgressRunnable);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        timeoutRunnable = null;

        if (helper != null) {
            helper.release();
            helper = null;
        }

        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }

        if (closeCallback != null) {
            closeCallback = null;
        }
        // Unregistered last, so events stop arriving only after the views are released; the
        // subscribers check webView for null.
        EventBusUtil.unregister(this);
    }

    /**
     * Releases the WebView early when the window detaches and destroys the task view if one was
     * inflated.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            WebJsCaller.release(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.destroy();
        }
    }

    /**
     * When enabled, tells the page through JavaScript that it is being paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (refreshOnResume) {
            WebJsCaller.callJs(webView, SceneStringResolver.decode(""));
        }
    }

    /**
     * Stops the pull-to-refresh animation; reloadPage calls this at each reload start.
     */
    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * On each resume, sends WebJsCaller flag 0 with this page's unique flag, then tells the page
     * it is resuming when enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (jsInterface != null) {
            WebJsCaller.sendFlag(0, jsInterface.getUniqueFlag());
        }

        if (refreshOnResume) {
            WebJsCaller.callJs(webView, SceneStringResolver.decode(""));
        }
    }

    /**
     * Delivers key and value messages with what equal to 0 to the page as a JavaScript call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        // Drops messages while the last notify event named a different page.
        if (!pageMatches) {
            return;
        }

        if (event == null) {
            return;
        }

        if (webView == null) {
            return;
        }

        if (event.getWhat() == 0) {
            WebMessageData data = event.getData();
            LogUtils.logi(logTag, SceneStringResolver.decode("") + data.getValue());
            String jsNotify = WebJsCaller.buildMessage(SceneStringResolver.decode(""), data.getKey(), data.getValue());
            WebJsCaller.callJs(webView, jsNotify);
        }
    }

    /**
     * Records whether the last notify event with what equal to 0 targets this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null) {
            return;
        }

        if (webView == null) {
            return;
        }

        if (event.getWhat() == 0) {
            String currentFlag = "";
            // Compares the event data with this page's unique flag. With no interface or no data,
            // pageMatches becomes true, so every page accepts the following messages.
            if (jsInterface != null && event.getData() != null) {
                currentFlag = jsInterface.getUniqueFlag();
                pageMatches = currentFlag.equals(event.getData());
            } else {
                // 如果没有唯一标识符，则通知所有页面
                pageMatches = true;
            }
            LogUtils.logi(logTag, SceneStringResolver.decode("") + currentFlag + SceneStringResolver.decode("") + pageMatches);
        }
    }

    /**
     * 在ACTIONBAR处展示配置广告
     */
    protected void loadAdView() {
        // Requests an ad and, once it loads, adds a 35 by 35 dp image to the action bar's menu
        // container with click handling bound by the ad data.
        ClickReporter.getInstance(getApplicationContext()).loadAd(SceneStringResolver.decode(""), new HdAdCallback() {
            @Override
            public void onAdLoaded(HdAdData data) {
                // The callback can arrive after the activity is destroyed, so it returns early in
                // that case.
                if (isDestory()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView adView = new SceneGifView(getActivity());
                    adView.setImageUrl(data.getImage());
                    data.bindClick(adView);
                    actionBar.getMenuContainer().addView(adView, PxUtils.dip2px(35), PxUtils.dip2px(35));
                }
            }
        });

    }

    /**
     * Stores the single-Uri chooser callback. Nothing is opened here; the result arrives through
     * onActivityResult.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileCallback = uploadMsg;
    }

    /**
     * Starts a pull-to-refresh from code, which triggers refreshPage through the listener.
     */
    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void reload() {
        reloadPage();
    }

    /**
     * Parses the JSON button list and binds the buttons into the action bar's menu container. The
     * controller is created on the first call and reused after that.
     */
    @Override
    public void setActionButtons(String buttonListsInJson) {
        if (isDestroyed()) {
            return;
        }

        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }

        ActionBarButtonList buttonList = JSON.parseObject(buttonListsInJson, ActionBarButtonList.class);
        actionButtonController.bindButtons(buttonList, actionBar.getMenuContainer(), webView);
    }

    /**
     * Shows the exit reward dialog; a null bean does nothing.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
        if (data != null) {
            new DayRewardExitTipDialog(this).show(data);
        }
    }

    /**
     * Stores the multi-file callback. The gallery permission check and picker run only when
     * pageUrl contains a fixed marker string.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        fileCallbacks = uploadMsg;
        if (pageUrl.contains(SceneStringResolver.decode(""))) {
            checkFilePermission();
        }
    }

    /**
     * Shows the full-page loading view; the progress callback and the error paths hide it.
     */
    @Override
    public void showLoadingPage() {
        LogUtils.logi(logTag, SceneStringResolver.decode(""));
        ViewUtils.show(pageLoading);
    }

    /**
     * Inflates the reward float view from its stub on the first call, then updates it with the new
     * data with automatic mode off.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        if (rewardFloatView == null) {
            ViewStub viewStub = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(bean);
    }

    /**
     * Status 1 adds the energy tip, 2 hides it, 3 adds a full-screen close tip that hides itself
     * when tapped, 4 hides that tip, and any other value hides both.
     */
    @Override
    public void updateTipStatus(int status) {
        switch (status) {
            case 1:
                try {
                    // The tip is added to the content view of whichever activity is on top, which
                    // may not be this one. Any failure is printed and skipped.
                    View root = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (root instanceof ViewGroup) {
                        energyTip = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) root).addView(energyTip, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (energyTip != null) {
                    energyTip.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    View root = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (root instanceof ViewGroup) {
                        closeTip = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        // The tap listener only hides the tip; the view stays attached to the
                        // content view.
                        closeTip.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View view) {
                                if (closeTip != null) {
                                    closeTip.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) root).addView(closeTip, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (closeTip != null) {
                    closeTip.setVisibility(View.GONE);
                }
                break;
            // Unknown codes, including 0, hide whichever tips have been created.
            default:
                if (energyTip != null) {
                    energyTip.setVisibility(View.GONE);
                }
                if (closeTip != null) {
                    closeTip.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Returns this activity, so callers through the container interface get an Activity context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingDialog() {

    }
}
