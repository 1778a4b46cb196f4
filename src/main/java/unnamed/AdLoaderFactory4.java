/*
 * Picks an AdLoader implementation for one ad request. The ad source's type must equal a string
 * supplied by StringDecryptor. The position config's ad type (1, 2, 3, 4, 5, 7, 9 or 10) then
 * selects one of eight loader classes. Each chosen loader receives the same six arguments
 * unchanged, and every other combination returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 广告加载器工厂类
 * 根据广告源类型和广告位类型创建对应的广告加载器实例
 */
public class AdLoaderFactory4 {

    /**
     * 创建广告加载器
     *
     * @param context 上下文
     * @param adSource 广告源
     * @param positionConfig 广告位配置
     * @param listener 广告监听器
     * @param workerParams 广告参数
     * @param curPageId 当前页面ID
     * @return 返回对应的广告加载器实例，如果类型不支持则返回 null
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfig,
                                        IAdListener listener, AdWorkerParams workerParams, String curPageId) {

        // Null inputs become sentinel values instead of being dereferenced: a missing source gives
        // an empty type string, and a missing position config gives ad type -1, which matches no
        // case below.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        if (adSourceType.equals(StringDecryptor.decode(""))) {
            switch (adType) {
                case 1:
                    return new TypeOneAdLoader(
                                context, adSource, positionConfig, listener, workerParams, curPageId);
                case 2:
                    return new TypeTwoAdLoader(
                                context,adSource,positionConfig, listener, workerParams, curPageId);
                case 3:
                    return new TypeThreeAdLoader(
                                context, adSource, positionConfig, listener, workerParams, curPageId);
                case 4:
                    return new TypeFourAdLoader(
                                context, adSource, positionConfig, listener, workerParams, curPageId);
                case 5:
                    return new TypeFiveAdLoader(
                                context, adSource, positionConfig, listener, workerParams, curPageId);
                case 7:
                    return new TypeSevenAdLoader(
                                context,adSource,positionConfig, listener, workerParams, curPageId);
                case 9:
                    return new TypeNineAdLoader(
                                context, adSource, positionConfig, listener, workerParams, curPageId);
                case 10:
                    return new TypeTenAdLoader(
                                context, adSource, positionConfig, listener, workerParams, curPageId
                        );
                default:
                    break;
            }
        }
        // Ad types 6 and 8, any value outside the listed cases, and any non-matching source type
        // all end here with null.
        return null;
    }

}
