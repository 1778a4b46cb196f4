/*
 * ARouter service exposing a product id, an Android ID switch and an info string.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用信息服务
 */
public interface EighthProvider extends IProvider {

    String getPrdId();

    boolean isDisableAndroidId();

    String getInfo();
}
