/*
 * Path constants, each resolved once through SceneStringResolver when the Path interface is first
 * initialized.
 */
package com.xm.ark.base.common;

import com.obraren.step_obraren.SceneStringResolver;

public interface BaseConstants {

    interface Path {
        String LOG_TEST_FILE = SceneStringResolver.resolve("");
        String IMAGE_CACHE_PATH = SceneStringResolver.resolve("");
    }
}
