package com.xm.ark.base.common.events;

/**
 * Immutable event with an int kind and an optional payload. The one-argument constructor leaves
 * data null, so check for null before casting.
 */
public class WithdrawEvent {

    private final int what;
    private final Object data;

    public WithdrawEvent(int what) {
        this(what, null);
    }

    public WithdrawEvent(int what, Object data) {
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
