package com.zensaza.toolwidgets;

public final class BuildConfig {
    // 是否为调试模式
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zensaza.toolwidgets";
    public static final String BUILD_TYPE = "release";

}
