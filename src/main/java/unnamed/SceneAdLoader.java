/*
 * Base loader for KS ads. setAdvertisersEvent copies advertiser fields from the current AdInfo
 * into mStatisticsAdBean. createSceneBuilder gives subclasses a KsScene.Builder already set with
 * the position and the reward callback data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public abstract class SceneAdLoader extends AdLoader {

    public SceneAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appAdSourceId);
    }


    // ks 数据 当前 ks 广告数据
    @Override
    protected void setAdvertisersEvent() {
        AdInfo item;
        // A null result returns quietly. Any throw, including a ClassCastException when the object
        // is not an AdInfo, is printed and logged, and the method then returns.
        try {
            Object object = getAdvertisersInformation();
            if (object == null) {
                return;
            }
            item = (AdInfo) object;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.loge(null, StringDecryptor.decode(""));
            return;
        }
        if (item.adBaseInfo != null) {

            // When there is an app name, the developer and package names are recorded too.
            // Otherwise only productName is used as the name. The description is set in both
            // cases.
            if (!TextUtils.isEmpty(item.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(item.adBaseInfo.appName);
                //开发者名称
                mStatisticsAdBean.setAdAppDeveloperName(item.adBaseInfo.corporationName);
                //包名
                mStatisticsAdBean.setAdAppPackageName(item.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(item.adBaseInfo.productName);
            }
            //广告描述
            mStatisticsAdBean.setAdDesc(item.adBaseInfo.adDescription);
        }
    }

    KsScene.Builder createSceneBuilder() {
        // positionId must parse as a decimal long; otherwise Long.parseLong throws
        // NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraDataMap = new HashMap<>();
        extraDataMap.put(StringDecryptor.decode(""), makeRewardCallbackUserid());
        extraDataMap.put(StringDecryptor.decode(""), makeRewardCallbackExtraData());
        // The user id and the extra data travel with reward callbacks. The builder is returned
        // unbuilt so the caller can add further settings.
        builder.rewardCallbackExtraData(extraDataMap);

        return builder;
    }
}
