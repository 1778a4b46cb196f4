/*
 * Adapts a Baidu NativeResponse as a BaiduNativeAd, passing null for the parent's first
 * constructor argument and reporting no advanced view.
 */
package unnamed;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度通用信息流 (非视频, 无播放视图)
 */
public class BaiduNativeAd2 extends BaiduNativeAd {

    public BaiduNativeAd2(NativeResponse nativeResponse, IAdListener adListener) {
        super(null, nativeResponse, adListener);
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
