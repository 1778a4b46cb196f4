/*
 * Maps module interface names to implementation class names and builds one instance per interface
 * by reflection in init. getService hands those instances out, so init must run before it. When an
 * implementation cannot be loaded or created, a default class derived from the interface name is
 * tried instead. If that fallback also fails, init aborts with an IllegalStateException.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.config.SdkConfigService;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliLoginService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 各个模块功能服务
 */
public class ModuleService {

    /**
     * Keys are interface canonical names; values are implementation class names for Class.forName.
     */
    private final static Map<String, String> sServiceNameMap;
    private final static Map<String, IModuleService> sModuleServiceMap;

    static {
        sServiceNameMap = new HashMap<>();
        // requireNonNull guards getCanonicalName, which returns null for anonymous or local
        // classes; for these top-level interfaces it equals the binary name that Class.forName
        // accepts.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()),
                SceneAdModuleService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()),
                SdkConfigService.class.getName());
        // Some implementation names are resolved strings rather than class literals, so their
        // existence is only checked when init loads them.
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()),
                SceneStringResolver.resolve(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()),
                SupportService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()),
                SceneStringResolver.resolve(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()),
                WeChatService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()),
                AliLoginService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IJPushService.class.getCanonicalName()),
                SceneStringResolver.resolve(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()),
                SceneStringResolver.resolve(""));
        sModuleServiceMap = new HashMap<>();
    }


    @NonNull
    public static <T extends IModuleService> T getService(Class<T> callee) {
        // Unchecked cast; before init, or for an unregistered interface, the map lookup gives
        // null.
        return (T) sModuleServiceMap.get(callee.getCanonicalName());
    }

    /**
     * 初始化服务
     */
    public static void init(Application application) {
        // A non-empty map means init already ran, so repeated calls do nothing. If an earlier run
        // threw midway, the entries added so far keep this guard closed.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String key = entry.getKey();
            String className = entry.getValue();
            IModuleService instance;
            try {
                // Needs an accessible no-argument constructor; a missing class, a failed
                // construction or a cast error all land in the catch below.
                instance = (IModuleService) Class.forName(className).newInstance();
            } catch (Exception e) {
                LogUtils.logw(null,
                        SceneStringResolver.resolve("") + className
                                + SceneStringResolver.resolve(""));
                instance = tryGenerateDefaultImplement(key);
            }
            // init is called on whichever instance was chosen, fallback included, before it
            // becomes visible through getService.
            instance.init(application);
            sModuleServiceMap.put(key, instance);
        }
    }

    /**
     * 尝试生成默认实现
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String key) {
        String defaultServiceClassName = key + SceneStringResolver.resolve("");
        try {
            Class<?> defaultServiceClass = Class.forName(defaultServiceClassName);
            if (defaultServiceClass.isInterface()) {
                // getDeclaredClasses also lists unrelated nested types, and only one that
                // implements the interface is kept; if several do, the last one iterated wins. If
                // the loaded class were IUserService, IAddCoinCallback would be skipped and
                // EmptyService chosen.
                for (Class<?> declared : defaultServiceClass.getDeclaredClasses()) {
                    if (defaultServiceClass.isAssignableFrom(declared)) {
                        defaultServiceClass = declared;
                    }
                }
            }
            return (IModuleService) defaultServiceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(SceneStringResolver.resolve("")
                    + defaultServiceClassName + SceneStringResolver.resolve("") + key
                    + SceneStringResolver.resolve("")
                    + e.getMessage());
        }
    }
}
