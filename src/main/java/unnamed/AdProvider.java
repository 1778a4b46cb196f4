package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdProvider extends IProvider {

    void notifyAdConfig(int state, Context context);
}
