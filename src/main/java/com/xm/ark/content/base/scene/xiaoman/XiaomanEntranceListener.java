/*
 * Delivers a non-null Xiaoman entrance, or a Volley error when fetching it fails.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

/**
 * 小满入口获取回调
 */
public interface XiaomanEntranceListener {

    void onSuccess(@NonNull XiaomanEntrance entrance);

    void onError(VolleyError error);
}
