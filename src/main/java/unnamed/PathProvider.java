/*
 * ARouter provider interface exposing getters for path strings, server URLs, a channel and a user
 * id; implementations decide every value.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PathProvider extends IProvider {
    String getModulePath();

    String getEntryPath();

    String getHostPath();

    String getGroupPath();

    String getSchemePath();

    String getTargetPath();

    String getRoutePath();

    String getServerUrl();

    String getTestServerUrl();

    String getChannel();

    String getUserId();

}
