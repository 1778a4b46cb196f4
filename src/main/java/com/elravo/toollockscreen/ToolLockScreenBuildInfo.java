/*
 * Holds release build constants for the lock screen tool module: its application id, version name
 * 3.0.7 and version code 307, with debug off.
 */
package com.elravo.toollockscreen;

public final class ToolLockScreenBuildInfo {

  /**
   * 构建类型。
   */
  public static final String buildType = "release";

  /**
   * 版本名称。
   */
  public static final String versionName = "3.0.7";

  /**
   * 版本号。
   */
  public static final int versionCode = 307;

  /**
   * Debug。
   */
  public static final boolean debug = false;

  /**
   * ApplicationId。
   */
  public static final String applicationId = "com.elravo.toollockscreen";

}
