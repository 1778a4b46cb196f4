/*
 * Shows a guide for adding the home-screen widget. initView sends one tracking event and fills the
 * title and app-name texts from AppUtils.getAppName(), with the title wrapping the name between
 * two resolved strings, and initData does nothing.
 */
package com.zensaza.toolwidgets.activity

import android.view.LayoutInflater

import com.blankj.utilcode.util.AppUtils
import com.quavafen.stepaward.base.activity.BaseBindActivity
import com.quavafen.stepaward.base.utils.TrackUtils
import com.zensaza.toolwidgets.databinding.ActivityWidgetGuideBinding
import com.obraren.step_obraren.SceneStringResolver

/**
 * 桌面添加插件指引页面
 */

class WidgetGuideActivity : BaseBindActivity<ActivityWidgetGuideBinding>() {
    override fun initView() {
        // Fires each time the view is initialized, with five resolved strings as the event fields.
        TrackUtils.track(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""))
        binding.titleText.text = SceneStringResolver.resolve("") + AppUtils.getAppName() + SceneStringResolver.resolve("")
        binding.appNameText.text = AppUtils.getAppName()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetGuideBinding {
        return ActivityWidgetGuideBinding.inflate(inflater)
    }

    override fun initData() {
    }
}
