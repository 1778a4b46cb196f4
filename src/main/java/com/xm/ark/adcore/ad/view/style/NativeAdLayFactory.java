/*
 * Builds a default native ad layout in code and binds an ad to it. Both factory methods ignore the
 * style number and return a new DefaultNativeAdRender, which creates its whole view tree in the
 * constructor and keeps each slot in a final field. The getters hand out those views, and
 * setNativeDate fills them from the ad and registers the container with it. The two display
 * switches change how the title is ellipsized and how the banner is scaled.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.List;

/**
 * 原生广告的默认渲染: 图标、标题、描述、大图与按钮
 */
public class NativeAdLayFactory {

    /**
     * Every style gets the same layout; container and nativeAd are not read here, so ad data is
     * bound only when setNativeDate is called.
     */
    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new DefaultNativeAdRender(context);
    }

    public static IInteractionAdRender getInteractionAdRender(int adStyle, Context context) {
        return new DefaultNativeAdRender(context);
    }

    /**
     * Lays out a vertical column: a head row with a 36dp icon, a title that takes the spare width
     * and a close mark; then the description; then the banner with the ad tag over its bottom-end
     * corner; then a full-width button.
     */
    static class DefaultNativeAdRender implements IInteractionAdRender {

        private final Context context;
        private final LinearLayout adContainer;
        private final FrameLayout bannerContainer;
        private final ImageView iconIV;
        private final TextView titleTV;
        private final TextView desTV;
        private final ImageView bannerIV;
        private final ImageView adTagIV;
        private final TextView btnTV;
        private final TextView closeBtn;

        DefaultNativeAdRender(Context context) {
            this.context = context;
            adContainer = new LinearLayout(context);
            adContainer.setOrientation(LinearLayout.VERTICAL);
            adContainer.setBackgroundColor(Color.WHITE);
            // Eight dp converted to pixels, reused for the container padding, the close mark's
            // side padding and the button padding.
            int padding = PxUtils.dip2px(8);
            adContainer.setPadding(padding, padding, padding, padding);

            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER_VERTICAL);
            iconIV = new ImageView(context);
            head.addView(iconIV, new LinearLayout.LayoutParams(PxUtils.dip2px(36), PxUtils.dip2px(36)));
            titleTV = new TextView(context);
            titleTV.setTextColor(Color.BLACK);
            titleTV.setSingleLine(true);
            titleTV.setEllipsize(TextUtils.TruncateAt.END);
            // Width 0 with weight 1 lets the title fill what the icon and close mark leave, ending
            // in an ellipsis when it is too long.
            head.addView(titleTV, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            closeBtn = new TextView(context);
            closeBtn.setText("×");
            closeBtn.setTextColor(Color.DKGRAY);
            closeBtn.setPadding(padding, 0, padding, 0);
            head.addView(closeBtn);
            adContainer.addView(head);

            desTV = new TextView(context);
            desTV.setTextColor(Color.DKGRAY);
            adContainer.addView(desTV);

            bannerContainer = new FrameLayout(context);
            bannerIV = new ImageView(context);
            bannerIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerIV.setAdjustViewBounds(true);
            // Full width with wrap height and adjustViewBounds lets the banner's height follow the
            // image's aspect ratio.
            bannerContainer.addView(bannerIV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adTagIV = new ImageView(context);
            // Added after bannerIV, so the 24 by 12 dp tag draws on top of the banner at its
            // bottom-end corner.
            bannerContainer.addView(adTagIV, new FrameLayout.LayoutParams(PxUtils.dip2px(24), PxUtils.dip2px(12),
                    Gravity.BOTTOM | Gravity.END));
            adContainer.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            btnTV = new TextView(context);
            btnTV.setGravity(Gravity.CENTER);
            btnTV.setTextColor(Color.WHITE);
            btnTV.setBackgroundColor(Color.rgb(0x2F, 0x80, 0xED));
            btnTV.setPadding(padding, padding, padding, padding);
            adContainer.addView(btnTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * T is chosen by the caller; asking for anything other than LinearLayout or one of its
         * supertypes fails with ClassCastException where the result is used.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewGroup> T getAdContainer() {
            return (T) adContainer;
        }

        @Override
        public int getAdContainerLayout() {
            return 0;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return bannerContainer;
        }

        @Override
        public ImageView getAdTagIV() {
            return adTagIV;
        }

        @Override
        public TextView getAdTitleTV() {
            return titleTV;
        }

        @Override
        public ImageView getBannerIV() {
            return bannerIV;
        }

        @Override
        public TextView getBtnTV() {
            return btnTV;
        }

        @Override
        public View getClickView() {
            return adContainer;
        }

        @Override
        public View getCloseBtn() {
            return closeBtn;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public TextView getDesTV() {
            return desTV;
        }

        @Override
        public ImageView getIconIV() {
            return iconIV;
        }

        @Override
        public void setDisplayMarquee(boolean displayMarquee) {
            // A marquee only scrolls while the single-line TextView is selected, so selection and
            // ellipsize are switched together; turning it off returns to end ellipsis.
            titleTV.setSelected(displayMarquee);
            titleTV.setEllipsize(displayMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        }

        @Override
        public void setEnableDownloadGuide(boolean enable) {
        }

        @Override
        public void setNativeDate(NativeAd<?> nativeAd) {
            // A null ad leaves every view as it was.
            if (nativeAd == null) {
                return;
            }
            titleTV.setText(nativeAd.getTitle());
            desTV.setText(nativeAd.getDescription());
            btnTV.setText(nativeAd.getBtnText());
            // Images load only for non-empty URLs; an empty URL leaves whatever image the view
            // already holds.
            if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
                display(nativeAd.getIconUrl(), iconIV);
            }
            List<String> images = nativeAd.getImageUrlList();
            // Only the first URL in the list is shown; a null or empty list leaves the banner
            // untouched.
            if (images != null && !images.isEmpty()) {
                display(images.get(0), bannerIV);
            }
            if (!TextUtils.isEmpty(nativeAd.getAdTagUrl())) {
                display(nativeAd.getAdTagUrl(), adTagIV);
            }
            // Registration happens after all slots are filled, with the container passed for both
            // arguments.
            nativeAd.registerView(adContainer, adContainer);
        }

        private static void display(String url, ImageView imageView) {
            // Skips loading while the image loader has no configuration, because its display call
            // requires one; the view keeps its current image.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(url, imageView);
            }
        }

        @Override
        public void setWrapHeight(boolean wrapHeight) {
            // True fits the whole image inside the view (FIT_CENTER); false fills the view and
            // crops the overflow (CENTER_CROP).
            bannerIV.setScaleType(wrapHeight ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
    }
}
