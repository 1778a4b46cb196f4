/*
 * VolleyError that carries a server business error code and message, both filled through setters
 * after construction and read back by NetErrorHandler and CommonResp.
 */
package com.xm.ark.base.net;

import com.android.volley.VolleyError;

/**
 * 服务器返回的业务错误
 */
public class QuavafenServerError extends VolleyError {

    private int mErrorCode;
    private String mMessage;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Returns only what setMessage stored, so the message is null until that setter is called.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }
}
