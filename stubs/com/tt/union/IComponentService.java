// Stand-in for the lock-screen/keep-alive component service interface com.tt.union (not served); its implementation is looked up by reflection at run time.
package com.tt.union;

import android.app.Application;

public interface IComponentService {

    interface IShownCountHandler {
    }

    interface IAutoStartHandler {
    }

    interface ITimeTaskHandler {
    }

    interface ITestHandler {
    }

    void init(Application application, String appId, String channelId, String appName, boolean isTestMode, int halfTime);

    boolean isInitialized();

    void registerCallbacks(Application application);

    void requestConfigBySceneSdk();

    void requestConfigForce(int type);

    void setContentId(String contentId);

    void updateTestMode(boolean isTestMode);

    void setIsHalfTimes(boolean isHalfTimes);

    void setWriteLogFile(boolean isWriteLogFile);

    void useCustomLockScreenStyle();

    void setSysShowFlowAD(boolean sysShowFlowAD);

    void testPageResultReport();

    void setLogcatEnabled(boolean enabled);

    void setOAEnabled(boolean enabled);

    void setSysCloseOldStyle(boolean useOldStyle);

    void setUnlockOldStyle(boolean useOldStyle);

    void setSysShowSplashAd(boolean show);

    void setNewSceneOSEnable(boolean enable);

    void setForegroundEnable(boolean enable);

    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean value);

    void setWallpaperServiceName(String name);

    void setIsInstallGuideEnable(boolean enable);

    void setIsDoubleDelayInitTime(boolean value);

    void setShownCountHandler(IShownCountHandler handler);

    void setAutoStartHandler(IAutoStartHandler handler);

    void setTimeTaskHandler(ITimeTaskHandler handler);

    void setTestHandler(ITestHandler handler);
}
