/*
 * Hosts a content fragment obtained from ContentSdk and links its callbacks back to this page.
 * initData reads a launch parameter from the intent, asks ContentSdk to launch with it, registers
 * the activity as the fragment's XiaomanExtra and puts the native fragment into layout_content.
 * initView records the start time that onDestroy uses to report how long the page stayed open, and
 * moves the title below the status bar. Back presses reach the fragment first, while title and
 * finish callbacks from the fragment update or close the page.
 */
package com.quavafen.stepaward.business.xiaoman

import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavafen.stepaward.base.utils.StatusBarUtils
import com.xm.ark.content.ContentSdk
import com.xm.ark.content.base.scene.xiaoman.XiaomanExtra
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment
import com.obraren.step_obraren.SceneStringResolver
import com.obraren.stepaward.business.R
import com.obraren.stepaward.business.databinding.ActivityXiaoManBinding
import com.obraren.tool.base.activity.AbstractActivity

import unnamed.StayDurationReporter
import unnamed.setOnClick

/**
 * 承载小满内容 Fragment 的页面
 */

class XiaoManActivity : AbstractActivity<ActivityXiaoManBinding>(), XiaomanExtra {
    /**
     * Stays null when the intent lacks the extra, and every later use goes through ?., so the page
     * then shows an empty container.
     */
    private var xiaomanFragment: XiaomanFragment? = null
    /**
     * Stays empty unless the extra is present, and onDestroy reports stay duration only when it is
     * non-empty.
     */
    private var launchParam: String = ""
    private var startTimeMillis: Long = 0

    override fun initData() {
        if(intent != null && intent.hasExtra(SceneStringResolver.resolve("")))
        {
            // The !! throws if the key exists but getStringExtra yields null, for example when the
            // stored value is not a String.
            launchParam = intent.getStringExtra(SceneStringResolver.resolve(""))!!
            xiaomanFragment = ContentSdk.api().launchXiaoman(launchParam).fragment
        }

        xiaomanFragment?.apply {
            this.setExtraFunction(this@XiaoManActivity)
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, at the cost of the change possibly being lost on restore.
            supportFragmentManager.beginTransaction().replace(R.id.layout_content, this.getNativeFragment()).commitAllowingStateLoss()
        }
    }

    override fun initView() {
        startTimeMillis = System.currentTimeMillis()
        StatusBarUtils.setTranslucent(this, false)
        //调整标题距顶部的间距
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(resources)
        // The cast assumes titleText sits in a ConstraintLayout, so any other parent type throws
        // ClassCastException.
        val oldParams= (binding.titleText.layoutParams ?: throw NullPointerException(SceneStringResolver.resolve(""))) as ConstraintLayout.LayoutParams
        // For example, a 72 px status bar puts the title 72 px from the top, replacing whatever
        // top margin the layout set.
        oldParams.topMargin = statusBarHeight
        binding.titleText.layoutParams = oldParams

        binding.backButton.setOnClick {
            onBackPressed()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityXiaoManBinding {
        return ActivityXiaoManBinding.inflate(inflater)
    }

    override fun onBackPressed() {
        // A true result means the fragment consumed the press, while false or a null fragment
        // falls through to the default handling.
        if (xiaomanFragment?.backPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (launchParam.isNotEmpty())
        {
            // Sends elapsed milliseconds as a string: opened at 10000 and destroyed at 25500 gives
            // "15500".
            StayDurationReporter.report((System.currentTimeMillis() - startTimeMillis).toString(), launchParam)
        }

        xiaomanFragment?.apply {
            this.destroy()
        }
        super.onDestroy()
    }

    override fun onFinishActivity() {
        finish()
    }

    /**
     * XiaomanExtra callback, and a null title leaves the current text unchanged.
     */
    override fun onReceivedTitle(title: String?) {
        title?: return

        binding.titleText.text = title
    }
}
