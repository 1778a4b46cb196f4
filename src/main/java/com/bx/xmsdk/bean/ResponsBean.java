/*
 * Carries one server reply's raw text, code, description and data, plus its callback and any
 * caught exception.
 */
package com.bx.xmsdk.bean;

import com.bx.xmsdk.HttpCallback;

public class ResponsBean {
    public String responsStr;
    public String code;
    public String desc;
    public String data;

    public HttpCallback mCallback;
    public Exception mException;//回调异常捕获信息
}
