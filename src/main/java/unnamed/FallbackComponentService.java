/*
 * No-op implementation of the component service interface: every init, setter and request method
 * ignores its arguments and does nothing, and isInitialized reports false. Callers can hold a
 * service object and call it unconditionally when the real component is absent, and no state is
 * kept between calls.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

/**
 * 应用外组件不在时的空实现
 */
public class FallbackComponentService implements IComponentService {

    /**
     * Neither the application nor the ids are stored, so later calls see no configuration.
     */
    @Override
    public void init(Application application, String appId, String channelId, String appName, boolean isTestMode, int halfTime) {
    }

    @Override
    public boolean isInitialized() {
        // Always false, so any caller that checks readiness sees the service as never initialized.
        return false;
    }

    @Override
    public void registerCallbacks(Application application) {
    }

    @Override
    public void requestConfigBySceneSdk() {
    }

    @Override
    public void requestConfigForce(int type) {
    }

    @Override
    public void setContentId(String contentId) {
    }

    @Override
    public void updateTestMode(boolean isTestMode) {
    }

    @Override
    public void setIsHalfTimes(boolean isHalfTimes) {
    }

    @Override
    public void setWriteLogFile(boolean isWriteLogFile) {
    }

    @Override
    public void useCustomLockScreenStyle() {
    }

    @Override
    public void setSysShowFlowAD(boolean sysShowFlowAD) {
    }

    @Override
    public void testPageResultReport() {
    }

    @Override
    public void setLogcatEnabled(boolean enabled) {
    }

    @Override
    public void setOAEnabled(boolean enabled) {
    }

    @Override
    public void setSysCloseOldStyle(boolean useOldStyle) {
    }

    @Override
    public void setUnlockOldStyle(boolean useOldStyle) {
    }

    @Override
    public void setSysShowSplashAd(boolean show) {
    }

    @Override
    public void setNewSceneOSEnable(boolean enable) {
    }

    @Override
    public void setForegroundEnable(boolean enable) {
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean value) {
    }

    @Override
    public void setWallpaperServiceName(String name) {
    }

    @Override
    public void setIsInstallGuideEnable(boolean enable) {
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean value) {
    }

    /**
     * Handlers passed to these setters are dropped and never called back.
     */
    @Override
    public void setShownCountHandler(IShownCountHandler handler) {
    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler handler) {
    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler handler) {
    }

    @Override
    public void setTestHandler(ITestHandler handler) {
    }
}
