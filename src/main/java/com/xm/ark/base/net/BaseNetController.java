/*
 * Base for per-module network controllers. The constructor keeps the application context and
 * NetWorker's queue, and each subclass names its module through getFunName(), which the URL
 * helpers place between a host and a path. get and post hand off to RequestUtil with this
 * controller and the HTTP method, and requestBuilder gives NetRequest builders bound to the same
 * context and queue. destroy() cancels the queue's requests and drops both references, so helpers
 * that use them get null afterwards.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.ResultConsumer;
import unnamed.ResultWrapper;

/**
 * 网络控制器, 操作网络管理类
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        // Keeps the application context rather than the one passed in, so a controller does not
        // hold an Activity alive.
        mContext = context.getApplicationContext();
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /**
     * 获取该模块接口在服务器上的名称
     */
    protected abstract String getFunName();
    /**
     * Differs for each subclass, since it comes from the runtime class.
     */
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * 接口根目录
     */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    /**
     * commerceNew 主机下的 url
     */
    protected String getHostCommerceNew(String funName) {
        // The argument is used as the path, placed after this controller's getFunName().
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), funName);
    }

    /**
     * xmsensors 主机下的 url
     */
    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    /**
     * 获取请求 url
     *
     * @param path 请求路径
     */
    protected String getUrl(String path) {
        // Uses this module's name; the two-argument overload lets a caller name another module
        // while keeping getHost().
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }

    /**
     * 新的host下的url
     * @param path 请求路径
     */
    protected String getNewUrl(String path) {
        // Unlike getUrl, the host comes from NetSeverUtils.getHost2() and not from the overridable
        // getHost().
        return NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), path);
    }

    /**
     * 发起GET请求
     *
     * @param path 请求路径
     */
    public <T extends BaseModel> void get(Object requestLabel,
                                          String path, Class<T> clazz,
                                          @Nullable ResultConsumer<JSONObject> resultFuncitonAutoCallDynamic,
                                          @NonNull ResultConsumer<ResultWrapper<T>> resultFuncitonAutoCall) {
        // The label and both consumers go to RequestUtil unchanged; the dynamic consumer may be
        // null.
        RequestUtil.request(this, requestLabel, Request.Method.GET, path, clazz, resultFuncitonAutoCallDynamic, resultFuncitonAutoCall);
    }

    /**
     * 发起POST请求
     *
     * @param path 请求路径
     */
    public <T extends BaseModel> void post(Object requestLabel,
                                           String path, Class<T> clazz,
                                           @Nullable ResultConsumer<JSONObject> resultFuncitonAutoCallDynamic,
                                           @NonNull ResultConsumer<ResultWrapper<T>> resultFuncitonAutoCall) {
        RequestUtil.request(this, requestLabel, Request.Method.POST, path, clazz, resultFuncitonAutoCallDynamic, resultFuncitonAutoCall);
    }

    /**
     * 请求构造器
     */
    protected NetRequest.NetRequestBuilder requestBuilder() {
        // After destroy() this passes null for both the context and the queue.
        return NetRequest.NetRequestBuilder.createBuilder(mContext, mRequestQueue);
    }

    public void destroy() {
        if (mRequestQueue != null) {
            // The filter accepts every request, so everything in mRequestQueue is cancelled, not
            // only the requests this controller sent.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            // Clearing the field makes a second destroy() call skip the cancel.
            mRequestQueue = null;
        }
        mContext = null;
    }

}
