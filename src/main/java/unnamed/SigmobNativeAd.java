/*
 * Adapts a NativeADData object to the NativeAd base type. Most getters read straight from
 * mNativeAdObj. The MediaViewLayout built in the constructor is what getAdvancedView returns, and
 * it hosts either an image or a video. bindAdView must run before doRegister, because it reads the
 * ad's pattern type and prepares imageViews or sets videoAd. doRegister then binds the container,
 * the click views, and the images or media, and it turns exposure, click and error callbacks into
 * notifyAdShow, notifyAdClick and onAdShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.sigmobcore.R;
import com.obraren.step_obraren.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Sigmob native ad
 */
public class SigmobNativeAd extends NativeAd<NativeADData> {

	/**
	 * imageViews stays null until bindAdView sees pattern 1 or 2. videoAd becomes true only for
	 * pattern 4.
	 */
	private List<ImageView> imageViews;
	private MediaViewLayout mediaViewLayout;
	private final AdLoader adLoader;
	private boolean videoAd;

	public SigmobNativeAd(Activity activity, AdLoader adLoader, NativeADData nativeAd, @Nullable IAdListener adListener) {
		super(nativeAd, adListener);
		this.adLoader = adLoader;

		mediaViewLayout = new MediaViewLayout(activity);
		// Full width, wrapped height, centered when the parent is a FrameLayout.
		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
		);
		((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
		mediaViewLayout.setLayoutParams(params);
	}

	@Override
	public int getAdTag() {
		return R.drawable.sceneadsdk_module_sigmob_ad_tag;
	}

	@Override
	public String getBtnText() {
		return mNativeAdObj.getCTAText();
	}

	@Override
	public String getDescription() {
		return mNativeAdObj.getDesc();
	}

	@Override
	public List<String> getImageUrlList() {
		// No URL list is offered. Callers get null, and images reach the screen through
		// bindImageViews instead.
		return null;
	}

	@Override
	public String getIconUrl() {
		return mNativeAdObj.getIconUrl();
	}

	@Override
	public String getSource() {
		// The title doubles as the source text, so getSource and getTitle return the same value.
		return mNativeAdObj.getTitle();
	}

	@Override
	public String getSourceType() {
		return StringDecryptor.decode("");
	}

	@Override
	public String getTitle() {
		return mNativeAdObj.getTitle();
	}

	@Override
	public boolean isIsApp() {
		return false;
	}

	@Override
	public void unRegisterView() {
		if (mNativeAdObj != null) {
			try {
				// Any exception from destroy is swallowed, so unregistering never throws.
				mNativeAdObj.destroy();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public View getAdvancedView() {
		return mediaViewLayout;
	}

	@Override
	protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
		NativeADEventListener listener = new NativeADEventListener() {
			@Override
			public void onADExposed() {
				notifyAdShow();
			}

			@Override
			public void onADClicked() {
				notifyAdClick();
			}

			@Override
			public void onADError(WindAdError windAdError) {
				if (mAdListener != null) {
					mAdListener.onAdShowFailed();
				}
			}

			@Override
			public void onADStatusChanged(String s) {
			}
		};

		// The same clickViews list is passed for both view-list arguments.
		mNativeAdObj.bindViewForInteraction(container.getContext(), container, clickViews, clickViews, null, listener);

		// Images are bound only after bindAdView has filled imageViews.
		if (imageViews != null) {
			mNativeAdObj.bindImageViews(container.getContext(), imageViews, 0);
		}

		if (videoAd) {
			// Every media callback is empty, so video events are not forwarded to the listener.
			mNativeAdObj.bindMediaView(container.getContext(), mediaViewLayout.getMediaViewLayout(), new NativeADData.NativeADMediaListener() {
				@Override
				public void onVideoLoad() {

				}

				@Override
				public void onVideoStart() {

				}

				@Override
				public void onVideoPause() {

				}

				@Override
				public void onVideoCompleted() {

				}

				@Override
				public void onVideoError(WindAdError windAdError) {

				}

				@Override
				public void onVideoResume() {

				}
			});
		}
	}

	public void bindAdView(WindNativeAdRenderWrapper bkRenderWrapper) {
		// getAdContainer must return a WindNativeAdContainer, or this cast throws
		// ClassCastException.
		mNativeAdObj.connectAdToView(bkRenderWrapper.getContext(), (WindNativeAdContainer) bkRenderWrapper.getAdContainer(), bkRenderWrapper);

		// Pattern types other than 1, 2 and 4 leave imageViews and videoAd unchanged, so
		// doRegister binds neither images nor video for them.
		int pattern = mNativeAdObj.getAdPatternType();
		// 类型 1、2 绑定图片，类型 4 绑定视频
		switch (pattern) {
			case 1:
			case 2: {
				ImageView imageView = new ImageView(bkRenderWrapper.getContext());
				imageViews = new ArrayList<>();
				imageViews.add(imageView);
				// Each such call replaces the list and adds another ImageView to the media layout.
				mediaViewLayout.getMediaViewLayout().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				videoAd = false;
				break;
			}
			case 4:
				videoAd = true;
				break;
		}
	}
}
