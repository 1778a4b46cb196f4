package com.obraren.tool.router;

/**
 * 组件编译配置
 * <ul>
 * <li>VERSION_CODE = 309
 * <li>VERSION_NAME = 3.0.9
 * <li>DEBUG = false
 * <li>BUILD_TYPE = release
 * <li>LIBRARY_PACKAGE_NAME = com.obraren.tool.router
 * </ul>
 */
public final class BuildInfo {
  /** 版本号 */
  public static final int VERSION_CODE = 309;

  /** 版本名 */
  public static final String VERSION_NAME = "3.0.9";

  /** 是否debug包 */
  public static final boolean DEBUG = false;

  /** 编译类型 */
  public static final String BUILD_TYPE = "release";

  /** 本组件包名 */
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.router";
}
