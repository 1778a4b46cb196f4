/*
 * Base for TTAdSdk ad loaders. Once the loader is initialized, loadAfterInit calls the subclass's
 * loadAd. Subclasses share a lazily created TTAdNative and a common AdSlot setup, and in bidding
 * mode they feed the platform's price back through applyMediaExtraInfo.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

/**
 * 穿山甲广告加载基类
 */
public abstract class BaseAdWorker extends AdLoader {

    private TTAdNative adNative;

    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        loadAd();
    }

    /**
     * Created on first use from the loader's context and reused for every later request from this
     * loader.
     */
    protected TTAdNative getAdNative() {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        return adNative;
    }

    /**
     * Every slot asks for deep-link support and a 1080x1920 image. The bid token is attached only
     * when non-empty, so loads without one build a plain slot.
     */
    protected AdSlot getAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920);
        if (bidToken != null && !bidToken.isEmpty()) {
            builder.withBid(bidToken);
        }
        return builder.build();
    }

    /**
     * 竞价模式下 取广告平台下发的价格
     */
    protected void applyMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        // Only a Number under "price" is used, e.g. an Integer 150 becomes 150.0 as the source's
        // eCPM. A null map, another value type or non-bidding mode leaves the price unchanged.
        if (isBiddingMode() && mediaExtraInfo != null && mediaExtraInfo.get("price") instanceof Number) {
            setCurADSourceEcpmPrice(((Number) mediaExtraInfo.get("price")).doubleValue());
        }
    }

    /**
     * Both defaults return null; subclasses override them to expose their bid token and loaded ad
     * object.
     */
    protected String getBidToken() {
        return null;
    }

    protected Object getAd() {
        return null;
    }
}
