package com.quavafen.stepaward.module.review_ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.DelayedTaskUtils
import com.obraren.tool.utils.LogUtils2
import java.util.Timer
import java.util.TimerTask
import unnamed.AdConfigHelper

/**
 * Runs banner and full-screen ads for one screen through AdWorker. start checks the AdConfigHelper
 * flags, then starts a Timer that posts loadBannerAd at once and every 30 seconds after that. Each
 * banner load destroys the previous worker, and closing a banner restarts the timer with a
 * full-interval delay. loadFullScreenAd runs only when called and shows its ad as soon as it
 * loads. release destroys both workers and cancels the timer; mContext is cast to Activity on
 * show, so a non-Activity context throws ClassCastException at that point.
 */
class ReviewAdHelper(
    val mContext: Context,
    val container: ViewGroup,
    val mFlLayout: ViewGroup
) {

    companion object {
        /**
         * Period between banner reloads, and also the delay applied after a banner is closed.
         */
        private const val REFRESH_INTERVAL_MS = 30_000L
    }

    private var bannerWorker: AdWorker? = null
    private var fullScreenWorker: AdWorker? = null
    private var refreshTimer: Timer? = null

    fun start() {
        // If only full-screen ads are enabled, the timer still starts, but each loadBannerAd call
        // returns early.
        if (!AdConfigHelper.isBannerEnabled() && !AdConfigHelper.isFullScreenEnabled()) return
        if (AdConfigHelper.isAdBlocked()) return
        scheduleRefresh(0)
    }

    private fun scheduleRefresh(delayMs: Long) {
        // Cancelling first keeps a single timer alive; otherwise every call would add another
        // repeating timer and multiply banner loads.
        refreshTimer?.cancel()
        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread, and the load is handed to
                    // DelayedTaskUtils.post instead of being called directly.
                    DelayedTaskUtils.post { loadBannerAd() }
                }
            }, delayMs, REFRESH_INTERVAL_MS)
        }
    }

    fun release() {
        bannerWorker?.destroy()
        bannerWorker = null

        fullScreenWorker?.destroy()
        fullScreenWorker = null

        // The timer is cancelled but the reference is kept; a later scheduleRefresh cancels it
        // again harmlessly and replaces it.
        refreshTimer?.cancel()
    }

    fun loadFullScreenAd() {
        if (!AdConfigHelper.isFullScreenEnabled()) return
        if (AdConfigHelper.isAdBlocked()) return
        val worker = AdWorker(
            mContext,
            SceneAdRequest(StringDecryptor.decode("")),
            null,
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    // Shows through the field, which is assigned once load() returns.
                    fullScreenWorker?.show(mContext as Activity)
                }
            })
        worker.load()
        fullScreenWorker = worker
    }

    fun loadBannerAd() {
        if (!AdConfigHelper.isBannerEnabled()) return
        if (AdConfigHelper.isAdBlocked()) return
        val params = AdWorkerParams()
        params.setBannerContainer(container)
        // The old banner's views and worker are torn down before the new worker is built, so only
        // one banner worker is kept.
        if (bannerWorker != null) {
            container.removeAllViews()
            bannerWorker?.destroy()
        }
        val worker = AdWorker(
            mContext,
            SceneAdRequest(StringDecryptor.decode("")),
            params,
            object : SimpleAdListener() {
                override fun onAdClosed() {
                    LogUtils2.logEvent(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    // The next load then comes a full 30 s after the close instead of on the old
                    // schedule.
                    scheduleRefresh(REFRESH_INTERVAL_MS)
                }

                override fun onAdLoaded() {
                    LogUtils2.logEvent(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    // The outer layout becomes visible only once a banner has actually loaded.
                    mFlLayout.visibility = View.VISIBLE
                    bannerWorker?.show(mContext as Activity)
                }

                override fun onAdShowed() {
                    LogUtils2.logEvent(StringDecryptor.decode(""), StringDecryptor.decode(""))
                }
            })
        worker.load()
        bannerWorker = worker
    }
}
