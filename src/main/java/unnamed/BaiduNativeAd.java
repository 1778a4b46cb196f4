/*
 * Adapts a Baidu NativeResponse to the ad core's NativeAd model. The getters read text, icon and
 * image URLs from the wrapped response, and the button label depends on whether the action type
 * marks an app. Registration hands the container and the clickable views to the response. Its
 * interaction listener turns exposure and click callbacks into impression recording and into
 * notifyAdShow or notifyAdClick. getAdvancedView builds an XNativeView once and reuses it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.baiducore.R;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Video view built by getAdvancedView; it stays null until it is first requested.
     */
    private XNativeView nativeView;
    private Context context;

    public BaiduNativeAd(Context context, NativeResponse obj, IAdListener adListener) {
        super(obj, adListener);
        this.context = context;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public boolean isIsApp() {
        // Action type 2 is what this class treats as an app ad, and it selects the download button
        // text in getBtnText.
        return this.mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public String getTitle() {
        return this.mNativeAdObj.getTitle();
    }

    @Override
    public String getSource() {
        return this.mNativeAdObj.getBrandName();
    }

    @Override
    public String getDescription() {
        return this.mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return this.mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and cached in the inherited field. A single image URL takes
        // priority over the multi-picture list, and with neither the cached list stays empty.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSourceType() {
        return StringDecryptor.decode("");
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getBtnText() {
        // The detail label is the default, and app ads get the download label.
        int resId = R.string.baidu_ad_btn_ad_detail;
        if (isIsApp()) {
            resId = R.string.baidu_ad_btn_ad_download;
        }
        return SceneAdSdk.getApplication().getResources().getString(resId);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View adview) {
        // Checks by reflection whether NativeAd declares the named method that takes a ViewGroup
        // and a List; when it is found, this method registers nothing itself.
        boolean canReorder = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecryptor.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            canReorder = false;
        }
        // Fallback path: the single ad view becomes the only clickable view passed to the list
        // overload.
        if (!canReorder) {
            LogUtils.logw(null, StringDecryptor.decode(""));
            List<View> viewList = new ArrayList<>();
            viewList.add(adview);
            doRegister(container, viewList);
        }
    }

    @Override
    protected void doRegister(@NonNull final ViewGroup container, @NonNull List<View> clickableViews) {
        // A missing response or an empty view list returns without registering anything.
        if (mNativeAdObj == null || clickableViews == null || clickableViews.size() <= 0) {
            return;
        }

        ViewGroup finalContainer = container;
        final View exposureView;
        // With no container, the first clickable view is used instead: a ViewGroup is used itself,
        // otherwise its parent. A detached plain view leaves both the container and the exposure
        // view null.
        if (container == null) {
            View view = clickableViews.get(0);
            if (view instanceof ViewGroup) {
                finalContainer = (ViewGroup) view;
                exposureView = finalContainer;
            } else if (view.getParent() != null) {
                finalContainer = (ViewGroup) view.getParent();
                exposureView = finalContainer;
            } else {
                exposureView = null;
                finalContainer = null;
            }
        } else {
            exposureView = container;
        }

        // The clickable list is passed twice, once for each view-list parameter of
        // registerViewForInteraction.
        mNativeAdObj.registerViewForInteraction(finalContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {


            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecryptor.decode(""));
                // Records the impression against the view chosen above, which may be null when no
                // container was found, then tells the ad core the ad was shown.
                mNativeAdObj.recordImpression(exposureView);
                notifyAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecryptor.decode(""));
                notifyAdClick();
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    @Override
    public View getAdvancedView() {
        // Created on the first call with the constructor's context and rendered once; later calls
        // return the same view.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        return nativeView;
    }

}
