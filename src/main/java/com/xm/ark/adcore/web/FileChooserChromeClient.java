/*
 * Forwards a web page's file-chooser requests to a FileChooserCallBack given at construction,
 * which must be non-null.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选择文件请求交给容器
 */
public class FileChooserChromeClient extends WebChromeClient {

    private final FileChooserCallBack mCallBack;

    public FileChooserChromeClient(FileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the request is handled, so the callback must later receive
        // a value, or null to cancel.
        return true;
    }

    /**
     * Not an override of WebChromeClient; it passes on the single-Uri callback and the accept
     * type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public interface FileChooserCallBack {
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }
}
