/*
 * Immutable user-info event. It carries an int kind in what and an untyped payload that receivers
 * cast according to that kind.
 */
package com.xm.ark.base.common.account;

/**
 * 用户信息事件
 */
public class UserEvent {

    private final int what;
    private final Object data;

    public UserEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
