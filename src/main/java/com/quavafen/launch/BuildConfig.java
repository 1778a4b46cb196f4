package com.quavafen.launch;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.quavafen.launch";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "3.2.1";
  public static final int VERSION_CODE = 321;
}
