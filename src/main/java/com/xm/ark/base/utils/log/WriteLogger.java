/*
 * Stores a fixed prefix string given at construction.
 */
package com.xm.ark.base.utils.log;

/**
 * 写入本地的日志
 */
public class WriteLogger {

    private final String mPrefix;

    public WriteLogger(String prefix) {
        mPrefix = prefix;
    }
}
