/*
 * Base class for ad loaders that need an Activity. The constructor resolves one from the given
 * context and falls back to the top activity; caching is offered only if that lookup found one.
 * Subclasses call checkActivityContext before loading. When no activity is available, it moves on
 * to the next source, records a load failure and shows a toast in debug mode. notifyShowFailed
 * passes show failures on to the listener, with a code and message where the listener accepts
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.log.LogUtils;

public abstract class BaseActivityAdLoader extends AdLoader{


    public int errorCode = -100;
    public String errorMessage = "未知错误";
    public Activity activity;

    public BaseActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener awardListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, awardListener, adWorkerParams, sceneAdId);
        activity = ActivityUtils.getActivityByContext(context);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    public void notifyShowFailed(int errorCode, String message){
        if(adListener != null){
            // Only IAdListener2 can take an ErrorInfo; a plain IAdListener gets the no-argument
            // callback, and the code and message are dropped.
            if(adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            }else{
                adListener.onAdShowFailed();
            }
        }

    }

    public boolean checkActivityContext(){
        if(activity == null){
            LogUtils.logi(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
            // loadNext runs before the failure stat is recorded, so the next source is already
            // being tried when this method returns false to its caller.
            loadNext();
            loadFailStat("Bingomobi不支持使用非Activity类型的context！");
            if(SceneAdSdk.getParams().isDebug()){
                Toast.makeText(context, "广告位 " + sceneAdId + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

}
