/*
 * Minimal content module that only supplies a resolved code name and the code 220; everything else
 * comes from BaseContentModule.
 */
package com.xm.ark.content.base;

import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IContentBaseModule;
import com.obraren.step_obraren.SceneStringResolver;

public final class ContentBaseModule extends BaseContentModule implements IContentBaseModule {

    @Override
    public String codeName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public int getCode() {
        return 220;
    }

}
