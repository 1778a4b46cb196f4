package com.obraren.tool.network.response;

/**
 * 网络请求回调，在主线程回调
 *
 * @param <T> 响应数据类型
 */
public interface IResponse<T> {

    void onSuccess(T response);

    void onFailure(String code, String msg);
}
