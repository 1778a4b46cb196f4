package unnamed;

import android.view.View;

import com.xm.ark.adcore.ad.adsources.zhike_ad.data.MaterialDto;

/**
 * 扩展广告接口
 */
public interface MaterialAdView {
    /**
     * 设置广告布局内容.
     * @param material 物料对象.
     */
    void bindMaterial(MaterialDto material);
    /**
     * 设置状态.
     * @param state 状态值
     */
    void setState(int state);

    View getContainer();

    void destroy();
}
