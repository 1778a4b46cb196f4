/*
 * Feed callback: on success it delivers the loader plus the ids it can load; failures arrive
 * through onLoadedError.
 */
package com.xm.ark.content.base.info;

import androidx.annotation.NonNull;

import com.xm.ark.content.base.ContentListener;

import java.util.List;

/**
 * 信息流加载回调: 返回加载器与可加载的频道
 */
public interface InfoListener extends ContentListener {

    void onLoaded(@NonNull InfoLoader loader, List<String> loadIds);
}
