/*
 * Hosts a web page inside a pull-to-refresh container, swapping between a loading view, the page
 * and an error view as a load progresses. Each load is driven by loadUrl, which builds a JSON of
 * ad-path, device-header and post-data entries and sends it either as a POST body or as extra
 * request headers, then arms a 30-second timeout. The chrome client's progress callback and the
 * timeout share the flags mHasError, mIsTimeout and mHadHandleFinishRender to decide, once per
 * load, whether the page or the error view wins, while link clicks are rerouted through the same
 * request building. Setup runs in onFinishInflate, and initWebViewInterface must run before
 * loadUrl will actually load anything; destroy releases the views and handler and unregisters from
 * EventBus, which also feeds login reloads and JS messages into the page.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.RefreshLayout;
import unnamed.OnRefreshListener;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;
import unnamed.UserIdChangeEvent;

/**
 * Implements IBaseWebViewContainer so the JS bridge can drive this view (loading, reward views,
 * back handling, refresh), and FileChooserCallBack so file pickers raised by the chrome client can
 * be passed on to a delegate.
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallBack {
    protected final String TAG = getClass().getSimpleName();
    protected boolean DEBUG = AdCoreConfig.isDebug();
    protected ObservableWebView mContentWebView;
    protected SceneSdkBaseWebInterface mWebAppInterface;
    protected CommonErrorView mNodataView;
    protected CommonPageLoading mPageLoading;
    protected CommonPullToRefreshWebView mPullToRefreshWebView;
    protected boolean whenLoginReloadPage;
    protected Handler mHandler;
    protected Runnable mTimeoutRunnable;
    protected String mUrl;
    /**
     * 30 * 1000 = 30000 ms, the delay loadUrl uses when it posts mTimeoutRunnable.
     */
    protected final long LOAD_TIME_OUT = 30 * 1000;
    /**
     * Set by page errors, by the offline check during progress and by the timeout; cleared when a
     * page starts, on link navigation, in loadUrl and right after the error view is shown.
     */
    protected boolean mHasError = false;
    /**
     * Set only by the timeout runnable so that the next progress-100 callback is swallowed once
     * instead of replacing the error view.
     */
    protected boolean mIsTimeout = false;
    protected boolean mLoadSuccess = false;
    protected boolean mWithHead = true;//是否带上头信息请求
    /**
     * Starts true; loadWebUrl switches it to false and postWebUrl back to true, and both loadUrl
     * and link navigation read it.
     */
    private boolean mUsePost = true;//是否使用post请求
    private boolean takeOverBackPressed;//是否拦截 回退事件
    /**
     * Limits the progress-100 handling to one pass per load; onPageStarted,
     * shouldOverrideUrlLoading and loadUrl reset it.
     */
    private boolean mHadHandleFinishRender = false;
    protected boolean callbackWhenResumAndPause = true;//onResume和onPause时是否回调js，默认开启
    private LoadListener mILoadListener;
    private boolean mHadUploadResponse = false;//页面请求成功和失败都上报，只上报一次数据，成功或者失败
    private boolean mHadUploadFinishEvent = false;//是否已经上报，防止重复上报
    private long mStartLoadTime;
    private String mPostData;
    private FileChooserChromeClient.FileChooserCallBack mOpenFileChooserCallBack;
    private PageLoadListener mWebLoadListener;
    private SceneAdPath mAdPath = null;//行为起始路径
    ViewGroup mNativeAdGroup;

    private DayRewardFloatView mDayRewardFloatView;
    private ObservableWebView.OnScrollChangedCallback mOnScrollChangedCallback;
    private ViewGroup mFlAdContainer;

    private RefreshProxyListener mOnRefreshProxyListener;

    /**
     * Neither constructor does any setup; fields are only filled by onFinishInflate, which the
     * framework calls after inflating this view from XML.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Called after initView, so the handler and the timeout runnable exist before any user retry
     * can call loadUrl.
     */
    private void initData() {
        initHandler();
        initTimeoutRunable();
    }


    private void initHandler() {
        // Bound to the main looper so the timeout runs on the UI thread, where the view toggling
        // below is allowed.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * On timeout both flags are raised: mHasError makes pull-to-refresh do a full reload, and
     * mIsTimeout makes a late progress-100 return early without showing the page over the error
     * view.
     */
    protected void initTimeoutRunable() {
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                mIsTimeout = true;
                mHasError = true;
                if (mPullToRefreshWebView != null) {
                    mPullToRefreshWebView.finishRefresh();
                }
                hideContentView();
                hideLoadingPage();
                showNoDataView();
            }
        };
    }

    /**
     * Needs the inflated layout to contain the error, loading and pull-to-refresh views by these
     * ids, since the results are used without null checks. The error view's retry button restarts
     * the whole load through loadUrl.
     */
    protected void initView() {
        mNodataView = (CommonErrorView) findViewById(R.id.no_data_view);
        mNodataView.setRefrshBtClickListner(v -> {
            loadUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mPageLoading = (CommonPageLoading) findViewById(R.id.page_loading);
        mPullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        // Pulling is disabled once directly and again through enablePullToRefresh; callers enable
        // it later through enablePullToRefresh.
        mPullToRefreshWebView.setPullEnabled(false);

        enablePullToRefresh(false);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        initWebView();
    }

    protected void initWebView() {
        // The actual WebView is the one owned by the pull-to-refresh wrapper, so refresh gestures
        // and page content share one view.
        mContentWebView = mPullToRefreshWebView.getRefreshableView();
        mContentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebJsCaller.init(getContext(), mContentWebView, DEBUG);
        mContentWebView.setWebChromeClient(new FileChooserChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 100 more than once per load; the flag check lets only the
                // first one switch views and report.
                if (!mHadHandleFinishRender && newProgress >= 100) {

                    // onLoaded and the refresh completion fire before the timeout check, so
                    // listeners hear about them even when the timeout has already shown the error
                    // view.
                    if (mILoadListener != null) {
                        mILoadListener.onLoaded();
                    }

                    onRefreshComplete();


                    // After a timeout the error view is already up; clearing mIsTimeout here means
                    // only this one late completion is ignored.
                    if (mIsTimeout) {
                        mIsTimeout = false;
                        return;
                    }
                    mHadHandleFinishRender = true;
                    // mHasError decides the outcome: no error shows the page and refresh wrapper,
                    // any error shows the error view and hides both.
                    if (!mHasError) {
                        mLoadSuccess = true;
                        hideLoadingPage();
                        hideNoDataView();
                        showContentView();
                        showRefreshWebView();
                    } else {
                        showNoDataView();
                        hideLoadingPage();
                        hideContentView();
                        hideRefreshWebView();
                        // Cleared once the error view is up, so a later pull-to-refresh through
                        // reFreshData sends the JS refresh call rather than calling loadUrl.
                        mHasError = false;
                    }
                    // The load finished in time, so the pending 30-second timeout is cancelled.
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    if (mWebLoadListener != null) {
                        mWebLoadListener.onComplete();
                    }
                    // Reported at most once per load with the elapsed time since mStartLoadTime;
                    // for example, a start at 1000 ms and progress 100 at 3500 ms gives 2500.
                    if (!mHadUploadResponse) {
                        Map<String, Object> arguments = new HashMap<>();
                        arguments.put(SceneStringResolver.decode(""), System.currentTimeMillis() - mStartLoadTime);
                        arguments.put(SceneStringResolver.decode(""), view.getUrl());
                        StatisticsManager.getInstance(getContext()).trackEvent(SceneStringResolver.decode(""), arguments);
                        mHadUploadResponse = true;
                    }
                } else {
                    // While still below 100, losing the network marks the load failed so that the
                    // completion branch shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        mHasError = true;
                    }
                }
                // Progress is forwarded on every callback, including the 100 that triggered the
                // handling above.
                if (mWebLoadListener != null) {
                    mWebLoadListener.onProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onReceivedTitle(title);
                }
            }
        });

        mContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String urlStr) {
                super.onPageFinished(webView, urlStr);
                // onPageFinished reports success and the error callbacks report failure through
                // the same one-shot uploadFinishEvent, so whichever callback comes first in a load
                // is the only one tracked.
                uploadFinishEvent(webView, true);
            }

            @Override
            public void onPageStarted(WebView webView, String urlStr, Bitmap bitmap) {
                super.onPageStarted(webView, urlStr, bitmap);
                // A new page starting clears the outcome flags so this page's progress-100 is
                // handled on its own.
                mHasError = false;
                mLoadSuccess = false;
                mHadHandleFinishRender = false;
                LogUtils.logi(TAG, SceneStringResolver.decode(""));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback only flags the error below API 23; from API 23 the
                // request-based overload decides, though both still report a failed finish event.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mHasError = true;
                    LogUtils.logi(TAG, SceneStringResolver.decode(""));
                }
                uploadFinishEvent(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the page as failed; a failing sub-resource leaves
                // the page visible but can still use up the one finish event as a failure.
                if (request.isForMainFrame()) {
                    mHasError = true;
                    LogUtils.logi(TAG, SceneStringResolver.decode(""));
                }
                uploadFinishEvent(view, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links WebJsCaller claims are consumed here without loading anything in this
                // view.
                if (WebJsCaller.shouldIntercept(getContext(), url)) {
                    return true;
                }

                // Every other link is loaded by this method itself with the same header and POST
                // handling as loadUrl, and true is returned so the WebView does not navigate on
                // its own.
                mLoadSuccess = false;
                mHasError = false;

                // Any exception while building the JSON, including invalid mPostData, skips the
                // load, but the flags below are still reset and true is still returned.
                try {
                    JSONObject jsonObject = new JSONObject();
                    Map<String, String> additionalHttpHeaders = new HashMap<>();
                    if (mAdPath != null) {
                        JSONObject xmAdPath = new JSONObject();
                        xmAdPath.put(SceneStringResolver.decode(""), mAdPath.getActivityEntrance());
                        xmAdPath.put(SceneStringResolver.decode(""), mAdPath.getActivitySource());
                        jsonObject.put(SceneStringResolver.decode(""), xmAdPath);

                        additionalHttpHeaders.put(SceneStringResolver.decode(""), xmAdPath.toString());
                    }
                    // Device headers and extra params go only to links on the same host as mUrl,
                    // so other sites get at most the ad path; loadUrl adds them with no host
                    // check.
                    if (mWithHead && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                        jsonObject.put(SceneStringResolver.decode(""), pheadJson);
                        additionalHttpHeaders.put(SceneStringResolver.decode(""), pheadJson.toString());
                        jsonObject.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams());
                        additionalHttpHeaders.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams().toString());
                    }
                    // Post data keys are copied to the top level of the JSON last, so a key with
                    // the same name as an earlier entry replaces it.
                    if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                        JSONObject postObject = new JSONObject(mPostData);
                        for (Iterator<String> iterator = postObject.keys(); iterator.hasNext(); ) {
                            String key = iterator.next();
                            jsonObject.put(key, postObject.get(key));
                        }
                    }
                    // In POST mode the whole JSON is the body; in GET mode only the header map is
                    // sent, and the serialized JSON is only used to choose between the header
                    // overload and a plain load.
                    if (mUsePost) {
                        WebJsCaller.postUrl(view, url, jsonObject);
                    } else {
                        String heads = jsonObject.toString();
                        if (!TextUtils.isEmpty(heads) && !heads.equals(SceneStringResolver.decode(""))) {
                            view.loadUrl(url, additionalHttpHeaders);
                            // Every WebView load is also passed to
                            // SensorsDataAutoTrackHelper.loadUrl2 with the same arguments so that
                            // library sees it too.
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, additionalHttpHeaders);
                        } else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        }
                    }
                } catch (Exception e) {
                }


                // The new page gets fresh one-shot reporting and a new start time, but unlike
                // loadUrl no timeout is armed and the loading view is not shown.
                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mHadHandleFinishRender = false;
                mStartLoadTime = System.currentTimeMillis();
                if (mWebLoadListener != null) {
                    mWebLoadListener.onStartLoading(url);
                }
                return true;

            }

        });

        mContentWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not started straight away; the user confirms in a dialog that
                // names the host and, when one can be found, the file name.
                CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                // 通过下载链接后缀获取下载文件的名称
                String fileName = "";
                if (url != null) {
                    // Takes the first non-empty URL segment containing the marker and cuts it just
                    // after that marker, keeping the marker in the name.
                    String[] split = url.split(SceneStringResolver.decode(""));
                    for (String str : split) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }
                        if (str.contains(SceneStringResolver.decode(""))) {
                            fileName = str.substring(0, str.indexOf(SceneStringResolver.decode("")) + SceneStringResolver.decode("").length());
                            break;
                        }
                    }

                }
                // Falls back to Content-Disposition only when the URL gave no name; the name is
                // taken from a fixed 9 characters past where the key starts, so a key found at
                // index 11 gives the text from index 20 to the end.
                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    String keyStr = SceneStringResolver.decode("");
                    int startIndex = contentDisposition.indexOf(keyStr);
                    if (startIndex >= 0) {
                        startIndex += 9;
                        fileName = contentDisposition.substring(startIndex);
                    }
                }
                try {
                    // If decoding throws, the raw name is kept.
                    fileName = URLDecoder.decode(fileName, SceneStringResolver.decode(""));
                } catch (Exception e) {
                }
                String host = "";
                if (url != null) {
                    host = Uri.parse(url).getHost();
                }
                dialog.setTitle(SceneStringResolver.decode(""));
                dialog.setMessage(String.format(SceneStringResolver.decode(""), host,
                        !TextUtils.isEmpty(fileName) ? SceneStringResolver.decode("") + fileName + SceneStringResolver.decode("") : ""));
                dialog.setPositiveText(SceneStringResolver.decode(""));
                dialog.setNegativeText(SceneStringResolver.decode(""));
                // The anonymous callback can only capture an effectively final variable, so the
                // reassigned fileName is copied first.
                String finalFileName =fileName;
                dialog.setCallBack(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // If the web interface is gone, for example after destroy, the
                            // exception is swallowed and the dialog is still dismissed.
                            mWebAppInterface.downloadFile(url, finalFileName);
                        } catch (Exception e) {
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

        // Applies a callback that may have been stored through setOnScrollChangedCallback before
        // the web view existed.
        mContentWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);

        mPullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mContentWebView != null) {
                    // A pull either reloads fully or asks the page to refresh itself, depending on
                    // mHasError; see reFreshData.
                    reFreshData();
                }
            }
        });
    }

    protected void hideContentView() {
        ViewUtils.hide(mContentWebView);
    }

    protected void showContentView() {
        ViewUtils.show(mContentWebView);
    }

    protected void showRefreshWebView() {
        ViewUtils.show(mPullToRefreshWebView);
    }

    protected void hideRefreshWebView() {
        ViewUtils.hide(mPullToRefreshWebView);
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(mPageLoading);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(mPageLoading);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * A null bean shows nothing.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExciBean) {
        if (adModuleExciBean != null) {
            DayRewardExitTipDialog exitTipDialog = new DayRewardExitTipDialog(getActivity());
            exitTipDialog.show(adModuleExciBean);
        }
    }

    @Override
    public void updateTipStatus(int type) {
    }

    /**
     * One-shot per load: loadUrl and link navigation reset mHadUploadFinishEvent, so only the
     * first finish or error of each load is tracked, with elapsed time, URL and outcome.
     */
    private void uploadFinishEvent(WebView webView, boolean isSuccess) {
        if (!mHadUploadFinishEvent) {
            mHadUploadFinishEvent = true;
            Map<String, Object> arguments = new HashMap<>();
            arguments.put(SceneStringResolver.decode(""), System.currentTimeMillis() - mStartLoadTime);
            arguments.put(SceneStringResolver.decode(""), webView.getUrl());
            arguments.put(SceneStringResolver.decode(""), isSuccess);
            StatisticsManager.getInstance(getContext()).trackEvent(SceneStringResolver.decode(""), arguments);
        }
    }


    public void onPause() {
        // Page lifecycle is forwarded to JS only while enableOnResumeOnPause has left the flag on,
        // which is the default.
        if (callbackWhenResumAndPause) {
            WebJsCaller.callJs(mContentWebView, SceneStringResolver.decode(""));
        }
    }

    public void onResume() {
        if (mWebAppInterface != null) {
            // Sends this instance's unique flag with code 0 through WebJsCaller.sendFlag before
            // the resume call to JS.
            WebJsCaller.sendFlag(0, mWebAppInterface.getUniqueFlag());
        }
        if (callbackWhenResumAndPause) {
            WebJsCaller.callJs(mContentWebView, SceneStringResolver.decode(""));
        }
    }

    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    /**
     * Does nothing before initWebView has run. With no container the bridge drives this view
     * itself; otherwise it drives the given container. loadUrl will not load until this has
     * created mWebAppInterface.
     */
    public void initWebViewInterface(IBaseWebViewContainer container) {
        if (mContentWebView == null) {
            return;
        }
        if (container == null) {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, this);
        } else {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, container);
        }
        mContentWebView.setJavascriptInterface(mWebAppInterface);
    }


    protected void showNoDataView() {
        ViewUtils.show(mNodataView);
    }

    protected void hideNoDataView() {
        ViewUtils.hide(mNodataView);
    }

    public boolean canGoBack() {
        return mContentWebView != null && mContentWebView.canGoBack();
    }

    public void goBack() {
        if (mContentWebView != null) {
            mContentWebView.goBack();
        }
    }

    /**
     * When back handling is taken over, JS is told about the press and true is returned so the
     * caller does not handle it too.
     */
    public boolean onBackPress() {
        if (takeOverBackPressed) {//存在回调告诉js
            WebJsCaller.callJs(mContentWebView, SceneStringResolver.decode(""));
        }
        return takeOverBackPressed;
    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up once and cached for later calls.
        if (mNativeAdGroup == null) {
            mNativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        return mNativeAdGroup;
    }

    @Override
    public void setActionButtons(String type) {
    }

    /**
     * Reporting flags and the start time are reset even when nothing can load, so the tracking at
     * the end still runs with mUrl alone.
     */
    protected void loadUrl() {
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;
        mHadHandleFinishRender = false;
        mStartLoadTime = System.currentTimeMillis();
        // Loading needs both the web view and the JS interface; without either, only the tracking
        // below happens.
        if (mContentWebView != null && mWebAppInterface != null) {
            mLoadSuccess = false;
            mHasError = false;
            mIsTimeout = false;
            // Shows only the loading view while the request is in flight; the chrome client's
            // progress-100 handling or the timeout replaces it later.
            showLoadingPage();
            onRefreshComplete();
            hideNoDataView();
            hideContentView();
            if (mHandler != null && mTimeoutRunnable != null) {
                // Removing before posting keeps a single pending timeout even when loadUrl is
                // called again, such as from the retry button or a login reload.
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                Map<String, String> additionalHttpHeaders = new HashMap<>();
                if (mAdPath != null) {
                    JSONObject xmAdPath = new JSONObject();
                    xmAdPath.put(SceneStringResolver.decode(""), mAdPath.getActivityEntrance());
                    xmAdPath.put(SceneStringResolver.decode(""), mAdPath.getActivitySource());
                    jsonObject.put(SceneStringResolver.decode(""), xmAdPath);

                    additionalHttpHeaders.put(SceneStringResolver.decode(""), xmAdPath.toString());
                }
                // Unlike link navigation there is no host check: the device header JSON and extra
                // params go with every request to mUrl.
                if (mWithHead) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                    jsonObject.put(SceneStringResolver.decode(""), pheadJson);
                    additionalHttpHeaders.put(SceneStringResolver.decode(""), pheadJson.toString());
                    jsonObject.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams());
                    additionalHttpHeaders.put(SceneStringResolver.decode(""), AdCoreConfig.getExtraParams().toString());

                }

                // Merged last, as in shouldOverrideUrlLoading, so post data keys replace
                // same-named entries.
                if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                    JSONObject postObject = new JSONObject(mPostData);
                    for (Iterator<String> iterator = postObject.keys(); iterator.hasNext(); ) {
                        String key = iterator.next();
                        jsonObject.put(key, postObject.get(key));
                    }
                }
                if (mUsePost) {
                    WebJsCaller.postUrl(mContentWebView, mUrl, jsonObject);
                } else {
                    String heads = jsonObject.toString();
                    if (!TextUtils.isEmpty(heads) && !heads.equals(SceneStringResolver.decode(""))) {
                        mContentWebView.loadUrl(mUrl, additionalHttpHeaders);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl, additionalHttpHeaders);
                    } else {
                        mContentWebView.loadUrl(mUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl);
                    }
                }


            } catch (Exception e) {
            }
        }
        // Tracked on every call with a non-null mUrl, whether or not a load started.
        if (mUrl != null) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put(SceneStringResolver.decode(""), mUrl);
            StatisticsManager.getInstance(getContext()).trackEvent(SceneStringResolver.decode(""), arguments);
        }
    }

    protected JSONObject getPostData() {
        return null;
    }

    public String getFirstUrl() {
        return mUrl;
    }

    @Override
    public void onRefreshComplete() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
        }
        if (mOnRefreshProxyListener != null) {
            mOnRefreshProxyListener.onComplete();
        }
    }

    public WebView getWebView() {
        return mContentWebView;
    }

    public void addJavascriptInterface(Object object) {
        mContentWebView.addJavascriptInterface(object);
    }

    /**
     * GET mode: the request data goes as headers. mPostData left by an earlier postWebUrl is not
     * cleared and is still merged into the JSON.
     */
    public void loadWebUrl(String url, boolean withHead) {
        mUsePost = false;
        mUrl = url;
        mWithHead = withHead;
        loadUrl();
    }

    /**
     * Stored as well as applied, so initWebView can apply it when the web view is created later.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
        if (mContentWebView != null) {
            mContentWebView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    /**
     * POST mode: the JSON, with mPostData merged in, is sent as the body to url.
     */
    public void postWebUrl(String url, String postData, boolean withHead) {
        mUrl = url;
        mUsePost = true;
        mWithHead = withHead;
        mPostData = postData;
        loadUrl();
    }

    @Override
    public void enableOnResumeOnPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }

    @Override
    public void close() {
        // Only finishes when the context is itself an Activity; otherwise close does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Returns null when this view was created with a context that is not an Activity, such as
        // an application context.
        Context c = getContext();
        Activity act = null;
        if (c instanceof Activity) {
            act = (Activity) c;
        }
        return act;
    }

    /**
     * After this, most methods become no-ops through their null checks; with mHandler removed, no
     * timeout can fire, and loadUrl no longer loads because the web view and interface are gone.
     */
    public void destroy() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
            mPullToRefreshWebView.clearAnimation();
            mPullToRefreshWebView = null;
        }
        if (mContentWebView != null) {
            WebJsCaller.release(mContentWebView);
            mContentWebView = null;
        }
        if (mWebAppInterface != null) {
            mWebAppInterface.destroy();
            mWebAppInterface = null;
        }
        if (mPageLoading != null) {
            mPageLoading.clearAnimation();
            mPageLoading = null;
        }
        if (mNodataView != null) {
            mNodataView.setRefrshBtClickListner(null);
            mNodataView = null;
        }
        if (mWebLoadListener != null) {
            mWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (mHandler != null) {
            // Clears every pending callback, including the 30-second timeout.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mTimeoutRunnable = null;
        // Pairs with the register call in onFinishInflate so this view stops getting login and
        // message events.
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered before the views are bound; the event handlers check mContentWebView before
        // using it.
        EventBusUtil.register(this);
        initView();
        initData();

    }

    /**
     * WebView.reload bypasses loadUrl: no loading view, no timeout and no reset of the reporting
     * flags.
     */
    public void reLoadUrl() {
        if (mContentWebView != null) {
            mContentWebView.reload();
        }

    }


    @Override
    public void enableReloadWhenLogin(boolean whenLogin) {
        this.whenLoginReloadPage = whenLogin;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent userIdChangeEvent) {
        if (userIdChangeEvent != null && mContentWebView != null) {
            int whatEvent = userIdChangeEvent.getWhat();
            // Only event code 1 triggers a reload, and only if enableReloadWhenLogin(true) was
            // called.
            if (whatEvent == 1 && whenLoginReloadPage) {
                loadUrl();
            }
        }

    }


    public void setCusWebLoadListener(PageLoadListener mWebLoadListener) {
        this.mWebLoadListener = mWebLoadListener;
    }


    public void setLoadListener(LoadListener iLoadListener) {
        this.mILoadListener = iLoadListener;
    }

    @Override
    public void pullToRefresh() {
        if (mPullToRefreshWebView != null) {
            // Starts the refresh animation in code; the wrapper's refresh listener then calls
            // reFreshData.
            mPullToRefreshWebView.autoRefresh();
        }
    }

    public void reFreshData() {
        if (mContentWebView != null) {
            // After an error or timeout the page is reloaded from scratch; otherwise JS is asked
            // to refresh its data in place.
            if (mHasError) {
                loadUrl();
            } else {
                WebJsCaller.callJs(mContentWebView, SceneStringResolver.decode(""));
            }
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        // Without a delegate the chooser callback is not invoked at all.
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserCallBack openFileChooserCallBack) {
        this.mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExciBean) {
        // The stub replaces itself with its layout on the first inflate, so the resulting float
        // view is kept and reused on later calls.
        if (mDayRewardFloatView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.day_reward_container);
            mDayRewardFloatView = ((DayRewardFloatView) viewStub.inflate());
        }
        mDayRewardFloatView.setAuto(false);
        mDayRewardFloatView.setData(adModuleExciBean);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mFlAdContainer;
    }

    public void setAdPath(SceneAdPath mAdPath) {
        this.mAdPath = mAdPath;
    }

    /**
     * Gates onWebMessageEvent; onWebNotifyEvent sets it so that only the container whose flag
     * matches keeps forwarding messages.
     */
    private boolean mOnNotify = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (mOnNotify && event != null && mContentWebView != null) {
            int whatEvent = event.getWhat();
            // Only code 0 is forwarded: the message key and value are wrapped by
            // WebJsCaller.buildMessage and sent to the page.
            if (whatEvent == 0) {
                WebMessageData data = event.getData();
                LogUtils.logi(TAG, SceneStringResolver.decode("") + data.getValue());
                WebJsCaller.callJs(mContentWebView, WebJsCaller.buildMessage(SceneStringResolver.decode(""), data.getKey(), data.getValue()));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && mContentWebView != null) {
            int whatEvent = event.getWhat();
            String selfFlag = "";
            // With code 0, mOnNotify becomes true only when the event data equals this instance's
            // unique flag; for example, with two containers flagged A and B, an event carrying A
            // enables A and turns off B. Without an interface or data every container is enabled.
            if (whatEvent == 0) {
                if (mWebAppInterface != null && event.getData() != null) {
                    selfFlag = mWebAppInterface.getUniqueFlag();
                    mOnNotify = selfFlag.equals(event.getData());
                } else {
                    mOnNotify = true;
                }
                LogUtils.logi(TAG, SceneStringResolver.decode("") + selfFlag + SceneStringResolver.decode("") + mOnNotify);
            }
        }
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        this.mOnRefreshProxyListener = listener;
    }

    @Override
    public void enablePullToRefresh(boolean enablePullToRefresh) {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.setPullEnabled(enablePullToRefresh);
        }

    }

    /**
     * Called from onRefreshComplete each time a refresh or load finishes.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }



    /**
     * Called from the chrome client on the first progress 100 of each load, even one that follows
     * a timeout.
     */
    public interface LoadListener {
        void onLoaded();
    }
}
