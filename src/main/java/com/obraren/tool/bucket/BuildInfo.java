/*
 * Holds fixed build constants for this release: build type, version name and code, debug flag and
 * package name.
 */
package com.obraren.tool.bucket;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "3.3.9.8";

    public static final int VERSION_CODE = 3398;

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.obraren.tool.bucket";
}
