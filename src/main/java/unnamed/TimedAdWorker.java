/*
 * Banner express ad worker that passes every constructor argument to BannerExpressAd unchanged and
 * only sets the inherited expressHeight to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class TimedAdWorker extends BannerExpressAd {
    public TimedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String type) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, type);
        // This is assigned after super returns, so it replaces whatever height the parent
        // constructor set.
        expressHeight = 45;
    }
}
