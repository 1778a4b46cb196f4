/*
 * Immutable event carrying one integer action code fixed at construction.
 */
package com.quavafen.stepaward.business.event;

/**
 * 网页下发的动作码
 */
public class CodeEvent {
    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
