/*
 * Event carrying one boolean switch, false until setValue is called.
 */
package com.quavafen.stepaward.business.event;

/**
 * 网页下发的开关
 */
public class BooleanEvent {
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
