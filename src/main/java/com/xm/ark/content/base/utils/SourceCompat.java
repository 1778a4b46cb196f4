/*
 * Creates an inspector for an ad source type; each call returns a new instance, with nothing
 * cached.
 */
package com.xm.ark.content.base.utils;

/**
 * 内容平台依赖的广告源
 */
public final class SourceCompat {

    private SourceCompat() {
    }

    /**
     * @param sourceType 广告源类型
     * @return 该广告源的检查器
     */
    public static ContentSourceInspector targetPlatform(String sourceType) {
        return new ContentSourceInspector(sourceType);
    }
}
