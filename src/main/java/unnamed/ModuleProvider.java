/*
 * ARouter service that is set up with a context and public parameters, then released.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务
 */
public interface ModuleProvider extends IProvider {

    void setup(Context context, PublicParams publicParams);

    void release();
}
