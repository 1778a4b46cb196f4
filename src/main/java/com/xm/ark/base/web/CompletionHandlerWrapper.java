/*
 * Sends a JS call's result, an empty completion or a progress value back to the web page.
 */
package com.xm.ark.base.web;

/**
 * 网页 JS 调用的结果回传
 */
public interface CompletionHandlerWrapper {

    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
