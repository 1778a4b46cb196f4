/*
 * File path constants. ROOT_DIR is resolved through SceneStringResolver when the interface is
 * initialized.
 */
package com.xm.ark.base.common;

import com.obraren.step_obraren.SceneStringResolver;

public interface IConstants {

    interface FilePath {
        String ROOT_DIR = SceneStringResolver.resolve("");
    }
}
