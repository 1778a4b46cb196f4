package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告服务
 */
public interface AdProvider extends IProvider {

    void notifyAdConfig(int state, Application application);
}
