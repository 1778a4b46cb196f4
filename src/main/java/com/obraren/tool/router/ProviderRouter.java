/*
 * Resolves ARouter services by route path and keeps them in a per-instance map, shared through a
 * lazily created singleton. Every typed getter passes a decoded path to findProvider. Three of
 * them wrap the lookup and substitute an anonymous no-op implementation when nothing is found, so
 * those three never return null.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

import unnamed.EighthProvider;
import unnamed.FifthProvider;
import unnamed.LaunchProvider;
import unnamed.LockScreenProvider;
import unnamed.ModuleProvider;
import unnamed.OsService;
import unnamed.PathProvider;
import unnamed.PublicParams;
import unnamed.SeventhProvider;
import unnamed.SixthProvider;
import unnamed.ThirdProvider;

public class ProviderRouter {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static ProviderRouter INSTANCE;

    /**
     * The unsynchronized first test skips locking once the instance is set; the second test inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static ProviderRouter getInstance() {
        if (INSTANCE == null) {
            synchronized (ProviderRouter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProviderRouter();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Cache keyed by route path; a key may map to null when navigation returned nothing, and
     * findProvider treats that as a settled result.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    @Nullable
    public LaunchProvider getFirstProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @Nullable
    public PathProvider getSecondProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @Nullable
    public ThirdProvider getThirdProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    /**
     * 未找到服务时返回空实现
     */
    @Nullable
    public LockScreenProvider getPlaceholderProvider() {
        // Falls back to a LockScreenProvider whose methods do nothing and whose isInitialized
        // reports false; the fallback is not cached, so a new one is made on every call that
        // misses.
        LockScreenProvider lockadProvider = findProvider(StringDecryptor.decode(""));
        if (lockadProvider != null) {
            return lockadProvider;
        }
        return new LockScreenProvider() {

            @Override
            public void initLockScreen(Application application, String accountId) {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void setLockListener(@NotNull Function3<? super Context, ? super Intent, ? super String, Unit> checkLockCallback) {

            }

            @Override
            public void setLAEnabled(boolean enabled) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }
        };
    }

    @Nullable
    public FifthProvider getFifthProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @Nullable
    public SixthProvider getSixthProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @Nullable
    public SeventhProvider getSeventhProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    /**
     * 按路由路径查找服务并缓存结果
     */
    public <T extends IProvider> T findProvider(String routerPath) {
        // A null or empty path gives null and is not cached.
        if (TextUtils.isEmpty(routerPath)){
            return null;
        }

        // containsKey is used rather than a null check on get, so a cached null is returned as it
        // is, without asking ARouter again.
        if (providers.containsKey(routerPath)) {
            return (T) providers.get(routerPath);
        }

        T t = null;
        try {
            // The cast to T is unchecked and erased, so a wrong type surfaces as a
            // ClassCastException at the caller's assignment, not here.
            t = (T) ARouter.getInstance().build(routerPath).navigation();
            // Stored only if navigation returned without throwing; after an exception nothing is
            // cached, so the next call retries.
            providers.put(routerPath, t);
        }catch (Exception e){
            e.printStackTrace();
        }
        return t;
    }


    @Nullable
    public EighthProvider getEighthProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    /**
     * 未找到服务时返回空实现
     */
    @Nullable
    public OsService getOsServiceProvider() {
        // Same fallback as the lock-screen getter: the no-op OsService ignores initSdk and reports
        // isInitialized as false, so callers see an uninitialised service rather than null.
        OsService navigation = findProvider(StringDecryptor.decode(""));
        if (navigation != null) {
            return navigation;
        }
        return new OsService() {

            @Override
            public void init(Context context) {

            }

            @Override
            public void setEnabled(boolean enabled) {

            }

            @Override
            public void initSdk(Application application, String serverUrl, String channel, String reportChannel, boolean isDebug, int buildType, String entranceClass) {
            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application application) {

            }

        };
    }

    /**
     * 未找到服务时返回空实现
     */
    @Nullable
    public ModuleProvider getTenthProvider() {
        // On a miss, returns a ModuleProvider whose init, setup and release all do nothing.
        ModuleProvider sModuleProvider = findProvider(StringDecryptor.decode(""));
        if (sModuleProvider != null) {
            return sModuleProvider;
        }
        return new ModuleProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void setup(Context context, PublicParams publicParams) {
            }

            @Override
            public void release() {
            }
        };

    }
}
