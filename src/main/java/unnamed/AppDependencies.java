package unnamed;

/**
 * 引导数据：服务端配置和本次引导是否进行中
 */
final class AppDependencies {

    private PluginState pluginState;
    private boolean active;

    PluginState getPluginState() {
        return pluginState;
    }

    void setPluginState(PluginState pluginState) {
        this.pluginState = pluginState;
    }

    boolean isAvailable() {
        return active && pluginState != null;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
