/*
 * Creates a fresh SceneXiaomanFragment on each getFragment call, with the scene id stored in its
 * arguments under CONTENT_ID.
 */
package com.content;

import android.os.Bundle;

import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanFragment;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 按小满场景 id 创建小满页面碎片, 碎片自行请求场景配置
 */
public final class XiaomanFragmentBuilder {

    private final String sceneId;

    public XiaomanFragmentBuilder(String sceneId) {
        this.sceneId = sceneId;
    }

    public XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentExtra.CONTENT_ID, sceneId);
        // Fragment arguments survive recreation of the fragment, so the id is still there after a
        // configuration change.
        fragment.setArguments(bundle);
        return fragment;
    }
}
