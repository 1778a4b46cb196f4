/*
 * Ad kinds, each with an int code from 0 to 6 that equals its declaration order.
 */
package com.xm.ark.adcore.global;

public enum AdSourceType {
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    INTERACTION(3),
    SPLASH(4),
    FEED(5),
    BANNER(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
