/*
 * Keeps a process-wide registry that maps each module interface's canonical name to one instance,
 * filled once by reflection in the static initializer. Callers fetch a module with get and start
 * every registered one with init. A key whose class could not be created is simply absent.
 */
package com.xm.ark.content.base.module;

import android.app.Application;

import com.xm.ark.content.base.ContentBaseModule;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.baidu.BaiduModule;
import com.xm.ark.content.juxiangwan.JuXiangWanModule;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Hashtable;
import java.util.Map;

public final class Module {

    private static final Map<String, IContentModule> modules = new Hashtable<>();
    static {

        registerModule(IContentBaseModule.class.getCanonicalName(), ContentBaseModule.class.getName());
        registerModule(IXiaomanNovelModule.class.getCanonicalName(), com.xm.ark.content.xiaoman.novel.XiaomanModule.class.getName());
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), com.xm.ark.content.xiaoman.scene.XiaomanModule.class.getName());
        registerModule(IBaiduModule.class.getCanonicalName(), BaiduModule.class.getName());
        // These three name their implementation through a resolved string rather than a class
        // literal. If that class cannot be loaded or instantiated, registerModule's fallback
        // decides the entry.
        registerModule(ICsjModule.class.getCanonicalName(), SceneStringResolver.decode(""));
        registerModule(ICsjNovelModule.class.getCanonicalName(), SceneStringResolver.decode(""));
        registerModule(IKsModule.class.getCanonicalName(), SceneStringResolver.decode(""));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), JuXiangWanModule.class.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends IContentModule> T get(Class<T> clazz) {
        // Returns null when no module could be created for that interface, so callers must check
        // before use.
        return (T) modules.get(clazz.getCanonicalName());
    }


    public static void init(Application application, ContentParams params) {

        // Each registered module gets init once per call, in Hashtable iteration order rather than
        // registration order, so no module may rely on another being initialized first.
        for (Map.Entry<String, IContentModule> moduleEntry : modules.entrySet()) {
            IContentModule module = moduleEntry.getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
    }

    // Instantiates the implementation class; if it is missing, falls back to a class named after the interface key.
    private static void registerModule(String key, String clazzName) {

        IContentModule module = null;
        try {
            Class clazz = Class.forName(clazzName);
            module = (IContentModule) clazz.newInstance();
        } catch (Exception e) {
            try {
                Class clazz = Class.forName(key + SceneStringResolver.decode(""));
                if (clazz.isInterface()) {
                    // When the found class is an interface, the loop replaces it with the last
                    // nested class it meets that implements it, and that class is the one
                    // instantiated.
                    for (Class<?> declared : clazz.getDeclaredClasses()) {
                        if (clazz.isAssignableFrom(declared)) {
                            clazz = declared;
                        }
                    }
                }
                module = (IContentModule) clazz.newInstance();
            } catch (Exception ignored) {
            }
        }

        if (module != null) {
            modules.put(key, module);
        }
    }
}
