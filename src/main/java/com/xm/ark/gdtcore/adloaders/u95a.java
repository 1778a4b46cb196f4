/*
 * Loads a GDT reward video through AdLoader's lifecycle and plays it full screen from an activity.
 * loadAfterInit creates the RewardVideoAD with a listener that maps SDK callbacks onto IAdListener
 * for load, exposure, reward, click, video end and close. Errors move the chain on with loadNext
 * and record the failure. The ad object is kept in a field so doShow can play it later.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;

/**
 * 广点通激励视频
 */
public class u95a extends AdLoader {

    private RewardVideoAD rewardVideoAD;

    public u95a(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a reward video source for the AdLoader base.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAD = new RewardVideoAD(context, positionId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Loaded is reported at onADLoad; onVideoCached does nothing, so callers are not
                // told when caching finishes.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                // Exposure, not onADShow, is what reports the ad as shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (adListener != null) {
                    // Sent when the SDK grants the reward; the map's contents are not read.
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                if (adListener != null) {
                    // Every close sends reward-finish and then closed, in that order, whether or
                    // not a reward was granted.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                // The error code and message are joined with a resolved separator, logged, and
                // recorded as the failure after moving to the next source.
                String msg = error.getErrorCode() + SceneStringResolver.resolve("") + error.getErrorMsg();
                LogUtils.loge(AD_LOG_TAG, msg);
                loadNext();
                loadFailStat(msg);
            }
        });
        // Loading starts right after creation; doShow can only play once this field is set.
        rewardVideoAD.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // Needs a non-null activity; without one nothing is shown and no callback fires.
        if (rewardVideoAD != null && activity != null) {
            rewardVideoAD.showAD(activity);
        }
    }
}
