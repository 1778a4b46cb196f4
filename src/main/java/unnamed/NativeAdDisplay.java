/*
 * Recycler feed ad whose display step first hands the showing Activity to the underlying ad data
 * and then renders its native interaction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeAdDisplay extends RecyclerFeedAd {

    public NativeAdDisplay(Context context, AdSource sdkConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String codeId){
        super(context, sdkConfig,positionConfigItem,adListener,adWorkerParams,codeId);
    }

    /**
     * nativeAdData must be a BingomobiRecyclerNativeAd, or the cast throws before rendering
     * starts.
     */
    @Override
    public void doShow(Activity activity) {
        ((BingomobiRecyclerNativeAd) nativeAdData).setActivity(activity);
        renderNativeInteraction(activity);
    }

}
