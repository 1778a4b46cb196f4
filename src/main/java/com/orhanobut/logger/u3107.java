/*
 * Holds build constants for the logger package: release build type, package name and debug off,
 * with an empty version name and flavor and version code -1.
 */
package com.orhanobut.logger;

public final class u3107 {

  /**
   * 构建类型。
   */
  public static final String Ф = "release";

  /**
   * 版本号。
   */
  public static final int љ = -1;

  /**
   * 版本名称。
   */
  public static final String ద = "";

  /**
   * Debug。
   */
  public static final boolean ዘ = false;

  /**
   * Flavor 标签。
   */
  public static final String ᎁ = "";

  /**
   * 包名。
   */
  public static final String ㄇ = "com.orhanobut.logger";

}
