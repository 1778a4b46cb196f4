/*
 * Implements OsService by forwarding each call to static methods of ComponentServiceBridge and
 * keeps no state of its own; the @Route annotation registers it with ARouter under a path so that
 * it can be obtained through navigation.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.utils.LogUtils2;

import unnamed.ComponentServiceBridge;
import unnamed.OsService;

@Route(
        path = "/tooloutside/provider/osService"
)
public class OsServiceProvider implements OsService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        ComponentServiceBridge.setOAEnabled2(enabled);
    }

    @Override
    public void initSdk(Application application, String serverUrl, String channel, String reportChannel, boolean isDebug, int buildType, String entranceClass) {
        // The bridge's logcat flag is set before SDK init, so logging during init follows the
        // current LogUtils2 setting.
        ComponentServiceBridge.setLogcatEnabled2(LogUtils2.isLogEnabled());
        // reportChannel is not passed on
        ComponentServiceBridge.initSdkAndRunTasks(application, serverUrl, channel, null, isDebug, buildType, entranceClass);
    }

    @Override
    public boolean isInitialized() {
        return ComponentServiceBridge.isInitialized2();
    }

    @Override
    public void registerCallbacks(Application application) {
        ComponentServiceBridge.initWithApplication(application);
    }
}
