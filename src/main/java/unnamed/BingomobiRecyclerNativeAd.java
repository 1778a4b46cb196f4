/*
 * Adapts a recycler-style ad data object from the Meishu SDK to the NativeAd base type, so the ad
 * layer can read title, description, icon, image, source and button text from one object.
 * doRegister binds the ad to a view tree and forwards SDK click callbacks through notifyAdClick;
 * for pattern type 2 it also binds a media view. The Activity used for binding must be supplied
 * through setActivity before doRegister, since the constructor does not set it. Interaction type 1
 * drives both the download label and isIsApp.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class BingomobiRecyclerNativeAd extends NativeAd<RecyclerAdData> {

    private Activity activity;

    public BingomobiRecyclerNativeAd(RecyclerAdData recyclerAdData, @Nullable IAdListener listener) {
        super(recyclerAdData, listener);
    }

    @Override
    public void doRegister(@NonNull  ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is bound when there is no ad object or no click views, since the first click
        // view is needed below to derive a container.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }
        // When no container is passed, the first click view stands in: the view itself if it is a
        // ViewGroup, otherwise its parent, which may be null.
        if (container == null) {
            if (clickViews.get(0) instanceof ViewGroup) {
                container = (ViewGroup) clickViews.get(0);
            } else {
                if (clickViews.get(0).getParent() == null) {
                    container = null;
                } else {
                    container = (ViewGroup) clickViews.get(0).getParent();
                }
            }
        }
       // The ad is bound to the container's parent, not to the container itself, together with a
       // copy of the click views; SDK clicks reach the base listener through notifyAdClick.
       mNativeAdObj.bindAdToView(activity,(ViewGroup) container.getParent(), new ArrayList<>(clickViews), new RecylcerAdInteractionListener() {
           @Override
           public void onAdClicked() {
               notifyAdClick();
           }
       });
        int ptype = mNativeAdObj.getAdPatternType();
        // pattern type 2 is a video ad
        if (ptype == 2) {
            // Video events are received here but not acted on.
            mNativeAdObj.bindMediaView(container, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {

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
                public void onVideoError() {

                }
            });
        }
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        // Interaction type 1 gives the download label; any other type gives the view-details
        // label.
        return mNativeAdObj.getInteractionType() == 1 ? "下载" : "查看详情";
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in the inherited field, keeping only the first image
        // URL from the SDK, so later calls return the same one-element list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            String url = mNativeAdObj.getImgUrls()[0];
            mImageUrlList.add(url);

        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getFrom();
    }

    @Override
    public String getSourceType() {
        return "bingomobi";
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Uses the same check as getBtnText, so the app flag and the download label always agree.
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public void unRegisterView() {

    }

    /**
     * Must be called before doRegister, which passes this Activity to bindAdToView.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
