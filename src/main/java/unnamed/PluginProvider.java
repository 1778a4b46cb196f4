package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PluginProvider extends IProvider, ActivityWatcher.ActivityListener {

}
