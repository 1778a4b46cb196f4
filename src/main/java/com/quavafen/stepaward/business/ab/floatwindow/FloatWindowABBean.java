/*
 * Server-sent float-window setting: an open switch and a count. FastJSON fills it through the
 * setters and serialises it through the getters.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

public class FloatWindowABBean {

    private boolean open;
    private int times;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
