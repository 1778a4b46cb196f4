package com.obraren.tool.core.bus;

/**
 * 按标签发送消息，交给 utilcode 的 BusUtils
 */
public class BusUtils {

    public static void post(String tag, int what) {
        com.blankj.utilcode.util.BusUtils.post(tag, what);
    }
}
