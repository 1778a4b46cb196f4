/*
 * Creates plugins: every call returns a new DefaultPlugin built from the given context, plugin
 * data and channel.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.plugin.data.PluginListBean;

/**
 * Description: 插件工厂类
 */

public class PluginFactory {
    public static Plugin createPlugin(Context context, PluginListBean pluginData, @NonNull String channel) {
        return new DefaultPlugin(context, pluginData, channel);
    }
}
