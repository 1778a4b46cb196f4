/*
 * Shows the sign-in page in a SceneSdkWebView. The host calls setAdPath and setStartFrom before
 * adding the fragment. initData then passes the ad path to the web view and loads a URL ending in
 * the URL-encoded start-from. The web view is paused and resumed both from the lifecycle and from
 * the user-visible hint, so it resumes only while the fragment is visible. Back presses go to the
 * web view first.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.SceneStringResolver;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment {

    private SceneSdkWebView webView;

    private JudgeNestedScrollView scrollView;

    private SceneAdPath adPath;

    private static final String title = SceneStringResolver.resolve("");

    public static final String KEY_START_FROM = SceneStringResolver.resolve("");
    /**
     * Default used when setStartFrom is never called.
     */
    private String startFrom = SceneStringResolver.resolve("");

    private boolean hideStatusBar = true;

    private Rect visibleRect = new Rect();

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before data is initialised are ignored; onResume applies the hint later.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        webView.enablePullToRefresh(true);
    }

    @Override
    protected void initData() {
        if (webView != null) {
            // The web interface and ad path are set up before the page URL is loaded.
            webView.initWebViewInterface();
            webView.setAdPath(adPath);

            webView.loadWebUrl(buildWebUrl(), true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // When the web view exists, its answer alone decides whether the back press was
            // consumed.
            return webView.onBackPress();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            // Cleared so the null checks in the other callbacks skip a destroyed web view.
            webView = null;
        }
        if (scrollView != null) {
            scrollView.removeCallbacks(null);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            scrollView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the fragment is hidden leaves the web view paused.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    /**
     * 设置广告路径
     *
     * @param adPath
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * A failed encode, including a null start-from from the host, is caught and leaves the value
     * empty, so a URL is still built. A start-from of "a b" is appended as "a+b".
     */
    private String buildWebUrl() {
        String encodeStartFrom = "";
        try {
            encodeStartFrom = URLEncoder.encode(startFrom, SceneStringResolver.resolve(""));
        } catch (Exception ignore) {

        }

        return NetSeverUtils.getWebUrl(SceneStringResolver.resolve("") + encodeStartFrom);
    }

    /**
     * 是否隐藏状态栏
     *
     * @param isHideStatusBar
     */
    public void setIsHideStatusBar(boolean isHideStatusBar) {
        hideStatusBar = isHideStatusBar;
    }

    /**
     * 添加跳转来源
     *
     * @param from
     */
    public void setStartFrom(String from) {
        startFrom = from;
    }
}
