/*
 * Routing-provider contract for a service outside the app: an on/off switch, SDK setup, an
 * initialized check and callback registration.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用外服务
 */
public interface OsService extends IProvider {

    void setEnabled(boolean enabled);

    /**
     * Setup takes the server URL, two channels, a debug flag, a build type and an entry class.
     */
    void initSdk(Application application, String serverUrl, String channel, String reportChannel, boolean isDebug, int buildType, String entranceClass);

    boolean isInitialized();

    void registerCallbacks(Application application);
}
