package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Sigmob 广告加载基类: 广告需要在 Activity 中加载与展示
 */
public abstract class AdWorker2 extends AdLoader {

    protected Activity hostActivity;

    public AdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                     IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        hostActivity = ActivityUtils.getActivityByContext(context);
        if (hostActivity == null) {
            hostActivity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void loadAfterInit() {
        loadAd();
    }
}
