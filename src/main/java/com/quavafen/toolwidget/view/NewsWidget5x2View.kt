/*
 * Fills a two-item news widget from a cached JSON list and pushes it to the NewsAppWidget provider
 * through AppWidgetManager. Construction runs updateWidget at once: it stops if no NewsAppWidget
 * is placed, otherwise bindNewsItems picks two different random items, sets titles, counts and
 * click broadcasts, and the views are pushed. Images arrive later through Glide callbacks. Each
 * callback sets a flag and pushes the views again once both flags are true. startAutoRefresh can
 * repeat updateWidget on an RxJava timer.
 */
package com.quavafen.toolwidget.view

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.quavafen.toolwidget.widgets.NewsAppWidget
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.BuildUtils
import com.obraren.tool.utils.LogUtils2
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.PreferenceStore2

class NewsWidget5x2View(val context: Context?, packageName: String?, layoutId: Int) : RemoteViews(packageName, layoutId) {
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes; startAutoRefresh lowers it to 20000 ms in debug
     * builds.
     */
    private var refreshIntervalMs = 2 * 60 * 1000L

    companion object {
        private val LOG_TAG = StringDecryptor.decode("")
        const val INDEX_FIRST = 0 // 第一条的索引位置
        const val INDEX_SECOND = 1 // 第二条的索引位置
        @JvmField
        val ACTION_CLICK = StringDecryptor.decode("")
        @JvmField
        val ACTION_UPDATE = StringDecryptor.decode("")
        @JvmField
        val EXTRA_INDEX = StringDecryptor.decode("")
        @JvmField
        val EXTRA_TITLE = StringDecryptor.decode("")
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this update runs before
     * the two image flags below are assigned false.
     */
    init {
        updateWidget()
    }

    /**
     * Set by the Glide callbacks and never cleared here, so once both are true, each later image
     * load on a refresh pushes on its own.
     */
    private var firstImageLoaded = false
    private var secondImageLoaded = false
    private fun bindNewsItems() {
        LogUtils2.log(LOG_TAG, StringDecryptor.decode(""))
        // A JSON array of BaiduInfoDataNew items; when it is missing or empty, the views keep
        // whatever they showed before.
        val hotSpotData = PreferenceStore2.stringValue
        if (hotSpotData.isNullOrEmpty()) {
            LogUtils2.log(LOG_TAG, StringDecryptor.decode(""))
            return
        }
        val hotSpotBean = JSON.parseArray(hotSpotData,BaiduInfoDataNew::class.java)
        if (hotSpotBean.isNullOrEmpty()) {
            LogUtils2.log(LOG_TAG, StringDecryptor.decode(""))
            return
        }
        if (hotSpotBean.isNotEmpty() && hotSpotBean.size > 0) {
            // For a list of 5, this gives two different indices such as (3, 1). For a list of 1 it
            // gives (0, 0), so both slots show the same item.
            val (firstIndex,secondIndex) = pickTwoRandomIndices(hotSpotBean.size)
            LogUtils2.log(LOG_TAG,StringDecryptor.decode("")+firstIndex+StringDecryptor.decode("")+secondIndex)
            LogUtils2.log(LOG_TAG, StringDecryptor.decode("")+hotSpotBean[firstIndex].hotTitle+StringDecryptor.decode("")+hotSpotBean[firstIndex].hotImage)
            LogUtils2.log(LOG_TAG, StringDecryptor.decode("")+hotSpotBean[secondIndex].hotTitle+StringDecryptor.decode("")+hotSpotBean[secondIndex].hotImage)
            setViewVisibility(R.id.widget_root_view, View.VISIBLE)
            setTextViewText(R.id.tv_news_title1, hotSpotBean[firstIndex].hotTitle) // 填充第一条标题
            LogUtils2.log(LOG_TAG, StringDecryptor.decode("")+hotSpotBean[firstIndex].hotImage)
            // Inside apply, this is the Context. With a null context, only the first title and
            // visibility are set, and images, counts, clicks and the second item are skipped.
            context?.apply {
                Glide.with(this)
                    .asBitmap()
                    .load(hotSpotBean[firstIndex].hotImage)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            firstImageLoaded = true
                            this@NewsWidget5x2View.setImageViewBitmap(R.id.iv_news_img1, resource)
                            LogUtils2.log(LOG_TAG, StringDecryptor.decode(""))
                            // updateWidget has usually pushed before the bitmap arrives, so the
                            // image only shows after this second updateAppWidget call.
                            if (firstImageLoaded && secondImageLoaded) {
                                AppWidgetManager.getInstance(this@apply).updateAppWidget(
                                        ComponentName(this@apply, NewsAppWidget::class.java),
                                    this@NewsWidget5x2View
                                )
                            }
                        }
                    })
                // Explicit broadcast to NewsAppWidget carrying ACTION_CLICK plus the title and
                // slot index as extras; the provider reads them to handle the tap.
                val intentContent1 = Intent(this, NewsAppWidget::class.java).apply {
                    action = ACTION_CLICK
                    putExtra(EXTRA_TITLE, hotSpotBean[firstIndex].hotTitle)
                    putExtra(EXTRA_INDEX, INDEX_FIRST)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                setOnClickPendingIntent(
                    R.id.rl_content1,
                    BaseAppWidgetProvider.getBroadcastIntent(
                        this,
                        1000,
                        intentContent1,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
                val intentContent2 = Intent(this, NewsAppWidget::class.java).apply {
                    action = ACTION_CLICK
                    putExtra(EXTRA_TITLE, hotSpotBean[secondIndex].hotTitle)
                    putExtra(EXTRA_INDEX, INDEX_FIRST)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                setOnClickPendingIntent(
                    R.id.rl_content2,
                    BaseAppWidgetProvider.getBroadcastIntent(
                        this,
                        1001,
                        intentContent2,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
                val intentHeader = Intent(this, NewsAppWidget::class.java).apply {
                    action = ACTION_CLICK
                    putExtra(EXTRA_TITLE, hotSpotBean[secondIndex].hotTitle)
                    putExtra(EXTRA_INDEX, INDEX_SECOND)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                setOnClickPendingIntent(
                    R.id.widget_rl_header,
                    BaseAppWidgetProvider.getBroadcastIntent(
                        this,
                        1002,
                        intentHeader,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
                // The count is shown as a whole number via toInt() with a fixed suffix appended.
                setTextViewText(R.id.tv_news_content1, hotSpotBean[firstIndex].hotCount.toInt().toString() + StringDecryptor.decode(""))
                setTextViewText(R.id.tv_news_title2, hotSpotBean[secondIndex].hotTitle) // 填充第二条标题
                setTextViewText(R.id.tv_news_content2, hotSpotBean[secondIndex].hotCount.toInt().toString() + StringDecryptor.decode(""))
                LogUtils2.log(LOG_TAG, StringDecryptor.decode("")+hotSpotBean[secondIndex].hotImage)
                Glide.with(this)
                    .asBitmap()
                    .load(hotSpotBean[secondIndex].hotImage)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            secondImageLoaded = true
                            this@NewsWidget5x2View.setImageViewBitmap(R.id.iv_news_img2, resource)
                            LogUtils2.log(LOG_TAG, StringDecryptor.decode(""))
                            if (firstImageLoaded && secondImageLoaded) {
                                AppWidgetManager.getInstance(this@apply).updateAppWidget(
                                        ComponentName(this@apply, NewsAppWidget::class.java),
                                    this@NewsWidget5x2View
                                )
                            }
                        }
                    })
            }
        }

    }

    /**
     * 开始自动刷新
     */
    private fun startAutoRefresh() {
        if (BuildUtils.isDebug()){
            refreshIntervalMs = 20 * 1000L //测试模式20s刷新一次
        }
        // The first tick fires after 1000 ms, then one every refreshIntervalMs; observeOn makes
        // updateWidget run on the main thread. The Disposable is not stored, so nothing in this
        // class stops the timer.
        Observable.interval(1000, refreshIntervalMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(tick: Any) {
                    LogUtils2.log(LOG_TAG,StringDecryptor.decode(""))
                    updateWidget()
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * For 1 or 2 items, the result is fixed. From 3 items up, two uniform draws are made and the
     * method calls itself again on a match. With 3 items, each attempt matches with probability
     * 1/3. The caller passes only non-empty sizes; with 0 the range is empty and random() throws.
     */
    private fun pickTwoRandomIndices(length: Int): Pair<Int, Int> {
        // 如果数组只有一个元素，直接返回它的索引
        if (length == 1) {
            return Pair(0, 0)
        }

        // 如果数组是两个元素的，就直接从这两个元素中选择
        if (length == 2) {
            return Pair(0, 1)
        }
        // 生成一个随机索引
        val firstIndex = (0 until length).random()
        // 生成第二个随机索引
        var secondIndex = (0 until length).random()
        // 确保第二个索引和第一个不同
        if (firstIndex == secondIndex) {
            // 如果重复，递归重新生成
            return pickTwoRandomIndices(length)
        }
        return Pair(firstIndex, secondIndex)
    }

    /**
     * Binds and pushes synchronously, so titles, counts and click targets appear right away.
     * Images follow through the Glide callbacks in bindNewsItems.
     */
    private fun updateWidget() {
        if (!NewsWidgetManager.isWidgetAdded(context, NewsAppWidget::class.java)) {
            LogUtils2.log(LOG_TAG,StringDecryptor.decode(""))
            return
        }
        bindNewsItems()
        // updateAppWidget with a ComponentName replaces the views on every placed instance of
        // NewsAppWidget; with a null context nothing is pushed.
        context?.let {
            AppWidgetManager.getInstance(it).updateAppWidget(ComponentName(it, NewsAppWidget::class.java), this)
        }
    }
}
