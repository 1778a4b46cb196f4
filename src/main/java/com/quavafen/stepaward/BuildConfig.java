package com.quavafen.stepaward;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.quavafen.stepaward";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
