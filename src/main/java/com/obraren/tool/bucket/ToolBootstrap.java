/*
 * Sets up the tool's libraries from the Application and keeps the Application and the ToolConfig
 * in static fields for later lookup. init stores both first, then initializes MMKV and ARouter at
 * once. It defers web setup by 2000 ms and, in debug builds, crash reporting by 1000 ms. It then
 * registers activity lifecycle dispatch and adds a resume listener. The getters return whatever
 * init last stored, so they give null until init has run.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.statistics.CrashReportConfig;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.DelayedTaskUtils;
import com.obraren.tool.web.WebInitializer;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ActivityResumeCallback;

public class ToolBootstrap {

    /**
     * Written only by init; getConfig and config both read this same field.
     */
    private static ToolConfig config;
    private static Application application;

    public static String getChannel() {
        // Decodes a fixed argument and never reads the channel held in config.
        return StringDecryptor.decode("");
    }

    public static void init(final Application context, final ToolConfig config) {
        ToolBootstrap.config = config;
        ToolBootstrap.application = context;
        MMKV.initialize(context);
        if (BuildUtils.isDebug()) {
            // 这两行必须写在init之前，否则这些配置在init过程中将无效
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(context);

        // Web setup is deferred by 2000 ms, longer than the 1000 ms delay used for debug crash
        // reporting below.
        DelayedTaskUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                WebInitializer.init(context);
            }
        }, 2000);
        // Lifecycle dispatch is registered before the resume listener is added at the end of init.
        ActivityLifecycleDispatcher.register(context);
        NetworkInitializer.init(context);

        if (BuildUtils.isDebug()) {
            DelayedTaskUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportConfig.startCrashReporting(context);
                }
            }, 1000);
        }
        ActivityLifecycleDispatcher.addListener(new ActivityResumeCallback());
    }

    public static ToolConfig getConfig() {
        return config;
    }

    /**
     * Same result as getConfig; both return null before init.
     */
    public static ToolConfig config() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }

    public static int getVersionCode() {
        // Returns a literal equal to BuildInfo.VERSION_CODE rather than reading that constant.
        return 3398;
    }
}
