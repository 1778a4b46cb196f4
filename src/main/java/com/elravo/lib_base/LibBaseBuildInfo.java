/*
 * Holds constants for the base library's release build: package name and application id, version
 * 1.0 with code 1, an empty flavor, debug off and enabled on.
 */
package com.elravo.lib_base;

public final class LibBaseBuildInfo {

  /**
   * 包名。
   */
  @Deprecated
  public static final String packageName = "com.elravo.lib_base";

  /**
   * 构建类型。
   */
  public static final String buildType = "release";

  /**
   * Flavor 标签。
   */
  public static final String flavor = "";

  /**
   * 版本名称。
   */
  public static final String versionName = "1.0";

  /**
   * 版本号。
   */
  public static final int versionCode = 1;

  /**
   * Debug。
   */
  public static final boolean debug = false;

  /**
   * Enabled。
   */
  public static final boolean enabled = true;

  /**
   * ApplicationId。
   */
  public static final String applicationId = "com.elravo.lib_base";

}
