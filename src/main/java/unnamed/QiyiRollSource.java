/*
 * Loads one Qiyi roll ad through QySdk, using this object as the load listener, and adds the ad's
 * view to the banner container from params when shown. Loading uses portionId as the slot code and
 * a duration of 300. A null ad or an SDK error is reported with notifyLoadFailed. Clicks are
 * forwarded to adListener, and the other playback events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 爱奇艺滚屏广告
 */
@Deprecated
public final class QiyiRollSource extends AbstractAdLoader implements IQYNative.RollAdListener {


  /**
   * Set in onRollAdLoad. destroy releases it and clears it.
   */
  private IQyRoll rollAd;

  /** 滚屏广告View */
  private View rollView;

  public QiyiRollSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem pPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
    super(context, adSource, pPositionConfigItem, adListener, adWorkerParams, appId);
  }

  @Override
  public void destroy() {
    // The SDK roll ad is destroyed before the parent class cleans up.
    if (rollAd != null) {
      rollAd.destroy();
      rollAd = null;
    }
    super.destroy();
  }

  @Override
  public AdSourceType getAdSourceType() {
    // The type is reported as FEED.
    return AdSourceType.FEED;
  }

  @Override
  public void doShow(Activity activity) {
    // A view that already has a parent is not added again, and nothing is shown before a load
    // succeeds.
    if(rollView != null && rollView.getParent() == null){
      if (params != null && params.getBannerContainer() != null) {
        params.getBannerContainer().addView(rollView);
      }
    }
  }

  /**
   * 初始化完成后加载广告
   **/
  @Override
  public void loadAfterInit() {
    // 填广告位ID，视频时长
    QyAdSlot slot = QyAdSlot.newQyRollAdSlot()
            .adDuration(300)
            .codeId(portionId)
            .build();

    // 调ssp接口获取广告
    QySdk.getAdClient().createAdNative(context).loadRollAd(slot, this);
  }

  /**
   * 请求广告失败的回调，code为请求错误码
   */
  @Override
  public void onError(int code) {
    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode("") + code);

    // No message is passed with the failure, only the code.
    notifyLoadFailed(code, null);
  }

  /**
   * 滚屏广告加载回调
   */
  @Override
  public void onRollAdLoad(IQyRoll ad) {
    // A null ad is treated as an error with code -1 and leaves rollAd and rollView unchanged.
    if (ad == null) {
      onError(-1);
      return;
    }

    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));

    // 广告加载成功，保存滚动广告实体对象
    rollAd = ad;

    // 设置滚动广告的动作监听
    rollAd.setRollInteractionListener(new IQyRoll.IRollAdInteractionListener() {
      @Override
      public void onAdStart(int adType) {
      }

      @Override
      public void onAdClick(int adType, String msg) {
        // The anonymous listener reads adListener through these static accessors. A click is
        // forwarded only when a listener is set.
        if (getAdListener(QiyiRollSource.this) != null) {
          getListener(QiyiRollSource.this).onAdClicked();
        }
      }

      @Override
      public void onAdSkipped() {
      }

      @Override
      public void onAdComplete(int adType) {
      }

      @Override
      public void onAllComplete() {
      }

      @Override
      public void onAdError(int adType) {
      }
    });

    // 获取滚动广告view
    rollView = rollAd.getRollView();

    // rollView is assigned before listeners hear that the ad is loaded, so doShow has a view to
    // add.
    if(adListener != null) {
      adListener.onAdLoaded();
    }
  }

  /**
   * getAdListener and getListener both return the same adListener field.
   */
  public static IAdListener getAdListener(QiyiRollSource qiyiRollSource) {
    return qiyiRollSource.adListener;
  }

  public static IAdListener getListener(QiyiRollSource qiyiRollSource) {
    return qiyiRollSource.adListener;
  }
}
