/*
 * Loads and shows a Mintegral banner within the ad framework's loader lifecycle. loadAd sizes a
 * new MBBannerView from the container width, wires the SDK callbacks to the framework listener,
 * and loads either normally or from a bid token. doShow later attaches the loaded view to the
 * container, while destroy, onResume and onPause forward to the view. The two load flags make sure
 * a failure after success, or a repeated failure, triggers the fallback to the next source at most
 * once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * Mintegral SDK
 */
public class MintegralBannerAd extends MobvistaAdLoader {

	/**
	 * Created on each loadAd call; null before the first one.
	 */
	private MBBannerView bannerView;

	/**
	 * Neither flag is ever reset, so once either is true every later onLoadFailed callback is
	 * ignored.
	 */
	private boolean loadSucceeded;
	private boolean loadFailed;


	public MintegralBannerAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem,
			IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
		super(context, ad, positionConfigItem, adListener, adWorkerParams, posId);
	}

	@Override
	protected void loadAd() {
		//获取包裹布局的宽度
		int width = 320;
		// Width in dp defaults to 320 unless the container has a positive inner width; e.g. a 1080
		// px container with 24 px padding on each side gives 1032 px, which is then converted to
		// dp.
		if (this.params != null && this.params.getBannerContainer() != null) {
			ViewGroup container = this.params.getBannerContainer();
			int drawWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
			if (drawWidth > 0) {
				width = PxUtils.px2dip(drawWidth);
			}
		}
		bannerView = new MBBannerView(context);
		BannerSize b = new BannerSize(5, width, PxUtils.dip2px(45));
		bannerView.init(b, this.portionId, this.portionId2);
		// The view fills the parent's width at a fixed 45 dp height, uses a refresh time of 15,
		// and shows a close button.
		bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PxUtils.dip2px(45)));
		bannerView.setRefreshTime(15);
		bannerView.setAllowShowCloseBtn(true);
		bannerView.setBannerAdListener(new BannerAdListener() {

			@Override
			public void onLoadSuccessed(MBridgeIds mBridgeIds) {
				LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
				// Clears the click and show-event flags so events for this newly loaded ad are
				// reported fresh.
				loadSucceeded = true;
				mIsClick = false;
				mIsNotifyShowEvent = false;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}

			@Override
			public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
				LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + s);
				// Guards against duplicate or late failure callbacks so loadNext runs at most once
				// per instance.
				if (loadSucceeded || loadFailed) {
					return;
				}
				LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + s);
				// Falls back to the next ad source before recording the failure statistic.
				loadNext();
				loadFailStat(s);
				loadFailed = true;
			}

			@Override
			public void onLogImpression(MBridgeIds mBridgeIds) {
				LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
				if (adListener != null) {
					adListener.onAdShowed();
				}
				// Reports the impression to the framework listener, then requests the show URL.
				requestShowUrl();
			}

			@Override
			public void onClick(MBridgeIds mBridgeIds) {
				LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
				if (adListener != null) {
					adListener.onAdClicked();
				}
			}

			@Override
			public void onLeaveApp(MBridgeIds mBridgeIds) {

			}

			@Override
			public void showFullScreen(MBridgeIds mBridgeIds) {

			}

			@Override
			public void closeFullScreen(MBridgeIds mBridgeIds) {

			}

			@Override
			public void onCloseBanner(MBridgeIds mBridgeIds) {
				LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
				if (adListener != null) {
					adListener.onAdClosed();
				}
			}
		});
		// An empty bid token means a regular load; otherwise the ad is loaded from the bid.
		if (TextUtils.isEmpty(bidToken)) {
			bannerView.load();
		} else {
			bannerView.loadFromBid(bidToken);
		}
	}

	@Override
	protected AdSourceType getAdSourceType() {
		return AdSourceType.BANNER;
	}

	@Override
	public boolean isSupportCache() {
		// Caching and preloading are only enabled when an activity is available.
		return activity != null;
	}

	@Override
	public boolean isSupportPreLoad() {
		return activity != null;
	}

	@Override
	protected void doShow(Activity activity) {
		// Adds the view only once: a view that already has a parent, a missing container or
		// missing params are skipped. The SDK is given a weak reference to the activity before the
		// view is attached.
		if (bannerView != null && bannerView.getParent() == null && params != null && params.getBannerContainer() != null) {
			MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
			params.getBannerContainer().addView(bannerView);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// Detaches the view from its parent before releasing it.
		if (bannerView != null) {
			if (bannerView.getParent() != null) {
				((ViewGroup) bannerView.getParent()).removeView(bannerView);
			}
			bannerView.release();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bannerView != null) {
			// Forwards the host lifecycle to the banner view after the base class has handled it.
			bannerView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bannerView != null) {
			bannerView.onPause();
		}
	}

}
