/*
 * Generic base for results that carry an int code and optional data. The fields are protected so
 * subclasses can set them.
 */
package com.xm.ark.base.common;

/**
 * 带结果码的结果
 */
public abstract class BaseResult<T> {

    protected int code;
    protected T data;

    /**
     * Leaves code at 0 and data at null.
     */
    public BaseResult() {
    }

    public BaseResult(int code) {
        this.code = code;
    }

    public BaseResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
