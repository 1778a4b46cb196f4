/*
 * Immutable event carrying one int code, read back through getWhat.
 */
package com.xm.ark.model.event;

/**
 * 锁屏事件
 */
public class LSEvent {

    private final int what;

    public LSEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
