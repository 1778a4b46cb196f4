package com.obraren.content.xiaoman.scene;

public final class XiaomanSceneBuildInfo {
    public static final String buildType = "release";
    public static final String versionName = "2.1.8.0";
    public static final int versionCode = 218;
    public static final boolean debuggable = false;
    public static final String packageName = "com.obraren.content.xiaoman.scene";
}
