/*
 * A routed service, at the path in its @Route annotation, that answers path and identity
 * questions. Most getters return one field of ToolBootstrap's config directly, and getUserId comes
 * from AdCoreConfig. getRoutePath maps the config route through StringLookup, and init does
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.utils.LogUtils2;
import com.xm.ark.adcore.core.AdCoreConfig;

@Route(path = "/toolstatistics/statistics")
public class StatisticsService implements PathProvider {

    @Override
    public String getRoutePath() {
        // lookup is called again with the same route at each use below, so one call can look the
        // route up three times.
        boolean found = StringLookup.lookup(ToolBootstrap.getConfig().getRoute()).getFirst();
        LogUtils2.log(StringDecryptor.decode(""),
                StringDecryptor.decode("") + ToolBootstrap.getConfig().getRoute() + StringDecryptor.decode("") + found + StringDecryptor.decode("") + StringLookup.lookup(ToolBootstrap.getConfig().getRoute()).getSecond());
        // When the lookup finds the route, its mapped value is returned. Otherwise the raw route
        // plus a fixed suffix is returned.
        if (found) {
            return StringLookup.lookup(ToolBootstrap.getConfig().getRoute()).getSecond();
        } else {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + ToolBootstrap.getConfig().getRoute() + StringDecryptor.decode("") + ToolBootstrap.getConfig().getRoute() + StringDecryptor.decode(""));
            return ToolBootstrap.getConfig().getRoute() + StringDecryptor.decode("");
        }
    }

    @Override
    public String getHostPath() {
        return ToolBootstrap.getConfig().getHost();
    }

    @Override
    public String getGroupPath() {
        return ToolBootstrap.getConfig().getGroup();
    }

    @Override
    public String getEntryPath() {
        return ToolBootstrap.getConfig().getEntry();
    }

    @Override
    public String getModulePath() {
        return ToolBootstrap.getConfig().getModule();
    }

    @Override
    public String getTargetPath() {
        return ToolBootstrap.getConfig().getTarget();
    }

    @Override
    public String getSchemePath() {
        return ToolBootstrap.getConfig().getScheme();
    }

    /**
     * ToolConfig 给出本包的服务器地址，测试包即测试服地址
     */
    @Override
    public String getServerUrl() {
        return ToolBootstrap.getConfig().getServerUrl();
    }

    @Override
    public String getTestServerUrl() {
        // Returns the same config server URL as getServerUrl.
        return ToolBootstrap.getConfig().getServerUrl();
    }

    @Override
    public String getChannel() {
        return ToolBootstrap.getConfig().getChannel();
    }

    @Override
    public String getUserId() {
        return AdCoreConfig.getUserId();
    }

    @Override
    public void init(Context context) {

    }
}
