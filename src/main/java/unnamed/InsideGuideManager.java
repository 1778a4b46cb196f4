/*
 * Runs the in-app install guide through a singleton that owns shared AppDependencies and a
 * ModuleGroup built on them. start attaches the modules once, then requests guide config on every
 * call. Each config result is stored in the dependencies, and its enabled flag switches them
 * active. release detaches only when attached but always releases the modules.
 * getCurrentPackageName reads the page selected in the stored state.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * 应用内安装引导：拉取配置后由各触发器按配置计时引导
 */
public final class InsideGuideManager {

    private static volatile InsideGuideManager instance;

    private final Context context;
    private final AppDependencies dependencies = new AppDependencies();
    private final ModuleGroup modules = new ModuleGroup(dependencies);
    private boolean attached;

    private InsideGuideManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InsideGuideManager.class) {
                if (instance == null) {
                    instance = new InsideGuideManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (!attached) {
            attached = true;
            // The attached flag makes repeated starts init the modules only once, until release
            // clears it.
            modules.init(context);
        }
        // Config is fetched on every start, even when the modules are already attached.
        new GuideConfigController(context).requestConfig(this::onConfig);
    }

    void onConfig(PluginState state) {
        dependencies.setPluginState(state);
        dependencies.setActive(state.isEnabled());
    }

    public synchronized void release() {
        if (attached) {
            attached = false;
            modules.pause();
        }
        modules.release();
    }

    public PluginState getPluginState() {
        return dependencies.getPluginState();
    }

    public String getCurrentPackageName() {
        PluginState state = getPluginState();
        List<GuideDetailItem> pages = state == null ? null : state.getPages();
        // Returns an empty string when there is no state, no page list, or an index outside the
        // list, for example index 3 with 3 pages.
        if (pages == null || state.getPageIndex() < 0 || state.getPageIndex() >= pages.size()) {
            return "";
        }
        return pages.get(state.getPageIndex()).getPackageName();
    }
}
