/*
 * Activity base that owns a progress dialog, built lazily and not cancelable by the user. It also
 * checks whether the page is finishing or destroyed. showDialog and hideDialog are safe to repeat,
 * and onDestroy dismisses the dialog before the activity is torn down.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 页面基类: 加载中弹窗与销毁状态
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog mLoadingDialog;

    public void showDialog() {
        // No dialog is created or shown once the activity is finishing or destroyed, so no window
        // is put on a page that is going away.
        if (isDestory()) {
            return;
        }
        // Built once and then reused. Its content is a FrameLayout holding a wrap-content
        // ProgressBar.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            FrameLayout content = new FrameLayout(this);
            content.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadingDialog.setContentView(content);
            mLoadingDialog.setCancelable(false);
        }
        // Skips show() when the dialog is already visible, so repeated calls do nothing.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy() so the dialog window does not outlive its activity.
        hideDialog();
        super.onDestroy();
    }
}
