/*
 * Returns one cached third-party statistics object of the class named by the scene ad module
 * service. The object is created through its no-argument constructor. No service, no class or a
 * failed construction returns null.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 按 SDK 参数创建产品自有的第三方统计
 */
public class ThirdPartyFactory {

    private static IThirdPartyStatistics sStatistics;

    public static synchronized IThirdPartyStatistics getStatistics() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        Class<? extends IThirdPartyStatistics> clazz = service != null ? service.getThirdPartyStatisticsClass() : null;
        if (clazz == null) {
            return null;
        }
        // Exact class comparison: when the named class changes, the cached object is replaced; a
        // failed construction leaves the old one cached and the next call retries.
        if (sStatistics == null || sStatistics.getClass() != clazz) {
            try {
                sStatistics = clazz.newInstance();
            } catch (Exception e) {
                LogUtils.loge(null, e);
                return null;
            }
        }
        return sStatistics;
    }
}
