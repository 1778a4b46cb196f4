/*
 * Base activity that inflates its ViewBinding in onCreate, sets the binding's root as the content
 * view, and then calls the subclass hooks.
 */
package com.quavafen.stepaward.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * 用 ViewBinding 设置布局的页面：先 initView，再 initData
 */
abstract class BaseBindActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * lateinit, so reading binding before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()
}
