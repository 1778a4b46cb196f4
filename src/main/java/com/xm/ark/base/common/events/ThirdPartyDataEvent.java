/*
 * Immutable event with an int kind and an optional payload. The one-argument constructor sets the
 * payload to null, so receivers must check for null before casting.
 */
package com.xm.ark.base.common.events;

public class ThirdPartyDataEvent {

    private final int what;
    private final Object data;

    public ThirdPartyDataEvent(int what) {
        this(what, null);
    }

    public ThirdPartyDataEvent(int what, Object data) {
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
