/*
 * Tab that inflates the shared container layout and, in firstInit, places the SDK's
 * SceneSdkSignFragment in it as a child; DynamicFuLiFragment inherits all of this unchanged.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;

/**
 * 福利(签到)页签: 装载 SDK 的签到福利页
 */
public class FuLiFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryInit();
    }

    @Override
    public void firstInit() {
        // The existing-child check keeps a restored sign page from being added twice.
        // commitAllowingStateLoss lets the add proceed after state saving, though such a change
        // can be lost on restore.
        if (getChildFragmentManager().findFragmentById(R.id.tab_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tab_container, SceneSdkSignFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
