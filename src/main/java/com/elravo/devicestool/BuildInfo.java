/*
 * Holds compile-time constants describing this application's release build: its application id,
 * version name 3.1.1 and version code 311, with debug off.
 */
package com.elravo.devicestool;

public final class BuildInfo {

  /**
   * 构建类型。
   */
  public static final String buildType = "release";

  /**
   * 版本名称。
   */
  public static final String versionName = "3.1.1";

  /**
   * 版本号。
   */
  public static final int versionCode = 311;

  /**
   * Debug。
   */
  public static final boolean debug = false;

  /**
   * ApplicationId。
   */
  public static final String applicationId = "com.elravo.devicestool";

}
