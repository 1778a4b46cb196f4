/*
 * Shows a ranked list of hot-search entries read from stored JSON, and loads a search for an
 * entry's title in an embedded WebView when it is tapped, switching between the two panes on one
 * screen. The WebView's visibility acts as the shared mode flag: goBack, goForward, refreshUI and
 * the close button all read it, while showWebViewAndHideList and hideWebViewAndShowList are the
 * only methods here that change it, each also reporting the new state to NewsWidgetManager. Links
 * a page tries to follow stay inside the WebView only when they start with a decrypted prefix;
 * other links are handed to the system as intents.
 */
package com.quavafen.toolwidget.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.base.BaseHolder
import com.quavafen.toolwidget.base.BaseOutSideActivity
import com.quavafen.toolwidget.base.BaseRecycleViewAdapter
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.LogUtils2

import java.net.URI
import java.net.URL

import unnamed.PreferenceStore2
import unnamed.WebViewUtils

class NewSearchActivity : BaseOutSideActivity() {

    /**
     * Search term passed in by the launching intent; jumpUrl uses it when mType is not 1.
     */
    private var mTitle: String? = null
    /**
     * Launch mode from the intent: 1 opens on the list, and any other value, including the default
     * 0 when the extra is absent, searches mTitle at once.
     */
    private var mType = 0

    /**
     * Binds each stored hot-search entry to a row; tapping a row passes that entry's title to
     * jumpUrl, which swaps the screen from the list to the WebView.
     */
    private val mAdapter = object : BaseRecycleViewAdapter<BaiduInfoDataNew>() {

        override fun createVHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.layout_news_item, parent, false)
            return BaseHolder(view)
        }

        override fun showItemView(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull leaves the row as it was instead of throwing when position is past the end
            // of data.
            val item = data.getOrNull(position)
            if (item != null) {
                val rank = position + 1
                // Pads single-digit ranks to two characters: position 0 gives "01", position 8
                // gives "09", and position 9 gives "10".
                holder.itemView.findViewById<TextView>(R.id.item_tv_num1).text = if (rank < 10) "0${rank}" else rank.toString()
                holder.itemView.findViewById<TextView>(R.id.item_tv_news_title1).text = item.hotTitle
                holder.itemView.findViewById<TextView>(R.id.item_tv_news_content1).text = item.hotCount.toString() + StringDecryptor.decrypt("")
                Glide.with(holder.itemView.context)
                        .load(item.hotImage)
                        .into(holder.itemView.findViewById<ImageView>(R.id.item_iv_news_img1))
                holder.itemView.setOnClickListener {
                    jumpUrl(item.hotTitle)
                }
            }
        }

        override fun getAdapterItemId(position: Int): Long {
            return position.toLong()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_content
    }

    fun goBack() {
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE && findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
            refreshUI()
        }
        // This check runs even after the first block has stepped back, so whenever the WebView
        // reports no back history here, pressing back leaves the page and returns to the list;
        // while the list is showing, neither block runs.
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE && !findViewById<WebView>(R.id.webView).canGoBack()) {
            hideWebViewAndShowList()
        }
    }

    /**
     * Does nothing while the list is showing or when there is no forward history; refreshUI
     * recolours the arrows after the step.
     */
    fun goForward() {
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE && findViewById<WebView>(R.id.webView).canGoForward()) {
            findViewById<WebView>(R.id.webView).goForward()
            refreshUI()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Extra keys are decrypted at run time; a missing string extra leaves mTitle null.
        mTitle = intent?.getStringExtra(StringDecryptor.decrypt(""))
        mType = intent?.getIntExtra(StringDecryptor.decrypt(""), 0) ?: 0
        // The list adapter and both WebView clients are installed before either pane is shown, so
        // the first jumpUrl already goes through the custom WebViewClient.
        addStatusBarHeight()
        initView()
        initWebview()
        if (mType == 1) {
            hideWebViewAndShowList()
        } else {
            jumpUrl(mTitle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView)?.let {
            WebViewUtils.destroyWebView(it)
        }
    }

    // Rebuilds the URL through URI so that its components get encoded
    private fun getDecodeUrl(decodeUrl: String) = URL(decodeUrl).run {
        // The multi-argument URI constructor quotes characters that are illegal in each component,
        // e.g. a space in the path or query becomes %20. A string that URL or URI cannot parse
        // throws MalformedURLException or URISyntaxException, and jumpUrl does not catch either.
        URI(protocol, userInfo, host, port, path, query, ref).toString()
    }

    /**
     * Also hides the bottom navigation bar, because back, forward and home only act on the
     * WebView.
     */
    private fun hideWebViewAndShowList() {
        findViewById<WebView>(R.id.webView).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_hot).visibility = View.VISIBLE
        NewsWidgetManager.updateState(StringDecryptor.decrypt(""))
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close).setOnClickListener {
            // Logs a different close action depending on which pane is visible, then finishes the
            // activity.
            if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE) {
                NewsWidgetManager.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            } else {
                NewsWidgetManager.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            finish()
        }
        findViewById<ImageView>(R.id.widget_iv_left).setOnClickListener {
            goBack()
            NewsWidgetManager.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
        findViewById<ImageView>(R.id.widget_iv_right).setOnClickListener {
            goForward()
            NewsWidgetManager.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
        findViewById<ImageView>(R.id.widget_iv_home).setOnClickListener {
            hideWebViewAndShowList()
            NewsWidgetManager.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_hot)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.adapter = mAdapter
            // An absent or empty stored string leaves the list empty; otherwise the string is
            // parsed as a JSON array of BaiduInfoDataNew, and a null or empty result is skipped as
            // well.
            val hotInfo = PreferenceStore2.stringValue
            if (!hotInfo.isNullOrEmpty()) {
                val baiduInfoDatum = JSON.parseArray(hotInfo, BaiduInfoDataNew::class.java)
                if (baiduInfoDatum != null && baiduInfoDatum.isNotEmpty()) {
                    if (baiduInfoDatum.isNotEmpty() && baiduInfoDatum.size > 0) {
                        mAdapter.setData(baiduInfoDatum)
                    }
                }
            }
        }
    }

    private fun initWebview() {
        findViewById<WebView>(R.id.webView).overScrollMode = View.OVER_SCROLL_NEVER
        WebViewUtils.setupWebView(this, findViewById<WebView>(R.id.webView), false)
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, progress: Int) {
                super.onProgressChanged(webView, progress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every finished load, including ones started by goBack and goForward,
                // so the arrow colours follow the WebView's history.
                refreshUI()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the URL itself.
                if (url.isNullOrEmpty()) {
                    return false
                }
                // 拦截外部应用查询地址
                if (url.startsWith(StringDecryptor.decrypt(""))) {
                    return false
                }
                LogUtils2.logClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                try {
                    val intent = Intent(StringDecryptor.decrypt(""), Uri.parse(url))
                    // NEW_TASK is set so the target opens in its own task; SINGLE_TOP reuses an
                    // existing top instance of the target instead of stacking a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            // WebViewClient's default here forwards the request's URL to the String overload, so
            // both callbacks share the handling above.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun jumpUrl(title: String?) {
        // The title is appended unencoded after a decrypted prefix; a null title becomes the
        // literal text "null" through the string template.
        val url = "${StringDecryptor.decrypt("")}$title"
        val decodeUrl = getDecodeUrl(url)
        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(decodeUrl)
        // Reports the same URL to the analytics SDK in addition to the load above.
        SensorsDataAutoTrackHelper.loadUrl2(webView, decodeUrl)
        showWebViewAndHideList()
    }

    private fun refreshUI() {
        // Both arrows first get one filter, then each is overridden when its direction has
        // history; while the list is showing, the colours stay as they were.
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.widget_iv_left).setColorFilter(Color.parseColor(StringDecryptor.decrypt("")))
            findViewById<ImageView>(R.id.widget_iv_right).setColorFilter(Color.parseColor(StringDecryptor.decrypt("")))
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                findViewById<ImageView>(R.id.widget_iv_left).setColorFilter(Color.parseColor(StringDecryptor.decrypt("")))
            }
            if (findViewById<WebView>(R.id.webView).canGoForward()) {
                findViewById<ImageView>(R.id.widget_iv_right).setColorFilter(Color.parseColor(StringDecryptor.decrypt("")))
            }
        }
    }

    private fun showWebViewAndHideList() {
        findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_hot).visibility = View.GONE
        NewsWidgetManager.updateState(StringDecryptor.decrypt(""))
    }

    fun addStatusBarHeight() {
        // post defers the work until the root view has been attached, so its layout params exist;
        // the top margin then equals the status bar height, keeping the content below the bar.
        findViewById<ConstraintLayout>(R.id.news_content_root_view).post {
            val top = BarUtils.getStatusBarHeight()
            val params = findViewById<ConstraintLayout>(R.id.news_content_root_view).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = top
            findViewById<ConstraintLayout>(R.id.news_content_root_view).layoutParams = params
        }
        BarUtils.setStatusBarColor(this, Color.WHITE)
    }

}
