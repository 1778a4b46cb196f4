/*
 * Looks up an ad source by type through AdLoaderFactory and copies its version code and name into
 * an immutable VersionInfo. A missing source, or a version code of zero or below, gives null
 * instead.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.source.AdSource;

/**
 * 广告源 SDK 的版本信息
 */
public class VersionInfoHelper {

    public static VersionInfo getVersionInfo(String sourceType) {
        AdSource source = AdLoaderFactory.getSource(sourceType);
        // AdSource.getVersionCode returns 0 unless a subclass overrides it, so such a source is
        // reported as having no version.
        if (source == null || source.getVersionCode() <= 0) {
            return null;
        }
        return new VersionInfo(source.getVersionCode(), source.getVersionName());
    }

    public static class VersionInfo {
        private final int versionCode;
        private final String versionName;

        public VersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
