/*
 * Immutable code-and-message pair for reporting errors, built directly or from a VolleyError by
 * dealByVolleyError.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 通用错误返回
 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Code priority: the server business code from QuavafenServerError, then the HTTP status code,
     * else -1. For example, a 500 response gives 500 and a timeout with no response gives -1; null
     * input gives code -1 and a null message.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            return new CommonResp(((QuavafenServerError) error).getErrorCode(), error.getMessage());
        }
        if (error != null && error.networkResponse != null) {
            return new CommonResp(error.networkResponse.statusCode, error.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }
}
