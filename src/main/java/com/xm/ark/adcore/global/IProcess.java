/*
 * Exposes one interface constant: a HashSet filled at class initialization with three strings from
 * SceneStringResolver, used as process names.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {

    Set<String> processNames = new HashSet<String>() {{
        add(SceneStringResolver.resolve(""));
        add(SceneStringResolver.resolve(""));
        add(SceneStringResolver.resolve(""));
    }};
}
