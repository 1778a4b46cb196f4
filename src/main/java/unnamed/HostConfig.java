/*
 * Picks the scene API host: the test host when AdCoreConfig reports a test environment, otherwise
 * the production host.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.content.base.model.IContentConstants;

/**
 * 场景化接口的地址
 */
public final class HostConfig {

    private HostConfig() {
    }

    public static String getHostUrl() {
        return AdCoreConfig.isTestEnvironment() ? IContentConstants.Host.SCENE_TEST : IContentConstants.Host.SCENE;
    }
}
