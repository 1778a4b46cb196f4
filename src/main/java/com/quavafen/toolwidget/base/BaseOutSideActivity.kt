/*
 * Base activity that sets the subclass's layout before calling its init, so init can already find
 * views and read the saved state.
 */
package com.quavafen.toolwidget.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 从桌面小组件打开的页面：布局由子类给出，创建后交给 init
 */
abstract class BaseOutSideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init(savedInstanceState)
    }

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)
}
