package com.obraren.content.base;

public final class BaseContentBuildInfo {
    public static final String buildType = "release";
    public static final String versionName = "2.1.8.0";
    public static final int versionCode = 218;
    public static final boolean debuggable = false;
    public static final String packageName = "com.obraren.content.base";
}
