/*
 * Base activity whose onCreate inflates the subclass's view binding and sets its root as the
 * content view. It then calls initView and initData in that order, so both can use binding.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * 页面基类: 由视图绑定创建页面, 再初始化视图与数据
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until onCreate has run.
     */
    protected VB binding;

    @NonNull
    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }
}
