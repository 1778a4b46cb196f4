/*
 * Carries a ConfigBean through BaseResult; each constructor forwards its type and bean to the
 * matching BaseResult constructor, and TYPE_CONFIG is one type value.
 */
package unnamed;

import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.base.common.BaseResult;

/**
 * 广告相关配置 持有者
 *
 */
public class AdConfigHolder extends BaseResult<ConfigBean> {

    public static final int TYPE_CONFIG = 1;

    public AdConfigHolder() {
    }

    public AdConfigHolder(int type) {
        super(type);
    }

    public AdConfigHolder(int type, ConfigBean object) {
        super(type, object);
    }
}
