package com.xm.ark.content.base.video;

/**
 * 短视频回调
 */
public interface VideoADExpandListener {
}
