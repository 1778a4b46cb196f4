/*
 * Adapts an existing native ad render to the Sigmob WindNativeAdRender interface by moving the
 * render's ad container inside a WindNativeAdContainer and binding this wrapper to the given
 * SigmobNativeAd. Most INativeAdRender calls go straight to the wrapped render, while
 * getAdContainer exposes the new outer container and createView returns the inner one. All
 * wrapping is done once in the constructor; later calls only read the stored views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.sigmob.windad.natives.WindNativeAdRender;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

public class WindNativeAdRenderWrapper implements INativeAdRender, WindNativeAdRender<NativeADData> {

    protected final WindNativeAdContainer windAdContainer;
    protected final INativeAdRender render;
    private final ViewGroup adContainer;


    public WindNativeAdRenderWrapper(INativeAdRender nativeAdRender, SigmobNativeAd sigmobNativeAd) {
        render = nativeAdRender;
        //如果布局需要用到视频 则需要做如下处理
        if (nativeAdRender instanceof BaseNativeAdRender) {
            // The video mode is set only when the render is a BaseNativeAdRender whose banner
            // render is an AdvancedBannerRender; any other render is left unchanged.
            if (((BaseNativeAdRender) nativeAdRender).getBannerRender() instanceof AdvancedBannerRender) {
                ((AdvancedBannerRender) ((BaseNativeAdRender) nativeAdRender).getBannerRender()).setVideoMode(1);
            }
        }

        //用WindNativeAdContainer包裹原广告容器
        adContainer = nativeAdRender.getAdContainer();
        windAdContainer = new WindNativeAdContainer(adContainer.getContext());
        // The outer container takes the full parent width and wraps the ad's height.
        windAdContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A view may have only one parent and addView throws IllegalStateException otherwise, so
        // the container is detached first; its old parent does not get the wrapper in its place.
        if (adContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            parent.removeView(adContainer);
        }

        // This runs before bindAdView so the wrapper handed to the ad already holds the render's
        // views inside windAdContainer.
        windAdContainer.addView(adContainer);

        //这个用于将view和ad绑定
        sigmobNativeAd.bindAdView(this);
    }

    //以下方法大多直接调用render的方法

    @Override
    public View createView(Context context, int i) {
        // Ignores both arguments and returns the render's original container, not the wrapper.
        return adContainer;
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Unchecked cast: a caller expecting a ViewGroup subtype that WindNativeAdContainer is not
        // gets a ClassCastException where the result is assigned.
        return (T) windAdContainer;
    }

    @Override
    public int getAdContainerLayout() {
        return render.getAdContainerLayout();
    }

    @Override
    public ImageView getAdTagIV() {
        return render.getAdTagIV();
    }

    @Override
    public TextView getAdTitleTV() {
        return render.getAdTitleTV();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public ImageView getBannerIV() {
        return render.getBannerIV();
    }

    @Override
    public TextView getBtnTV() {
        return render.getBtnTV();
    }

    @NonNull
    @Override
    public View getClickView() {
        return render.getClickView();
    }

    @Override
    public View getCloseBtn() {
        return render.getCloseBtn();
    }

    @Override
    public Context getContext() {
        return render.getContext();
    }

    @Override
    public TextView getDesTV() {
        return render.getDesTV();
    }

    @Override
    public ImageView getIconIV() {
        return render.getIconIV();
    }

    @Override
    public void setDisplayMarquee(boolean b) {
        render.setDisplayMarquee(b);
    }

    @Override
    public void setEnableDownloadGuide(boolean b) {
        render.setEnableDownloadGuide(b);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }

    @Override
    public void setWrapHeight(boolean b) {
        render.setWrapHeight(b);
    }


    @Override
    public void renderAdView(View view, NativeADData nativeADData) {

    }
}
