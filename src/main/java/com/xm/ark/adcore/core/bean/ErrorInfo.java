/*
 * A mutable pair of an integer error code and a message, with @Keep on the class, fields and
 * accessors so their names survive shrinking. It can be built empty, where code defaults to 0 and
 * message to null, or filled through the two-argument constructor.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.obraren.step_obraren.SceneStringResolver;

@Keep
public class ErrorInfo {
    @Keep
    private int code;
    @Keep
    private String message;

    public ErrorInfo() {
    }

    @Keep
    public int getCode() {
        return code;
    }

    @Keep
    public String getMessage() {
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // A null message shows up as the text null. The trailing empty string does not change the
        // result.
        return SceneStringResolver.resolve("") + code + SceneStringResolver.resolve("") + message + "";
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
