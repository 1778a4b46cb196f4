/*
 * Immutable event pairing an int what code with optional doubled-reward data; the one-argument
 * constructor leaves data null, so callers of getData must handle null.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;

public class ZjtxSignInDataEvent {

    private final int what;
    private final ZjtxSignInDoubleBean data;

    public ZjtxSignInDataEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInDataEvent(int what, ZjtxSignInDoubleBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public ZjtxSignInDoubleBean getData() {
        return data;
    }
}
