/*
 * Declares the setup and identity methods every content module exposes, plus a base class that
 * gives fallback modules a fixed code and name.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;
import com.obraren.step_obraren.SceneStringResolver;

public interface IContentModule {

    void init(Application application, ContentParams params);

    int getCode();

    String codeName();

    Context getApplicationContent();


    class BaseDefaultModule extends BaseContentModule {

        @Override
        public int getCode() {
            // Every fallback subclass shares this one code value.
            return Integer.MAX_VALUE;
        }

        @Override
        public String codeName() {
            return SceneStringResolver.decode("");
        }
    }
}
