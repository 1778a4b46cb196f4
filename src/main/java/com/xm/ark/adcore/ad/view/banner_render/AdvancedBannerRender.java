/*
 * Puts one ad into a banner container and sizes the container to fit it: either a single image
 * loaded from a URL, or a ready-made advanced view that the ad supplies. render picks the path.
 * For the image path it builds an ImageView, adds it at once, loads the first URL with one retry,
 * and on success posts tryAndShow(Bitmap, ImageView) to the container to set its height from the
 * image's aspect ratio. For the advanced view it moves that view into the container and adds a
 * global-layout listener, chosen by videoMode, that resizes things once the view is measured.
 * videoMode is read when render runs, while mImageStyle is read later, when the image or layout
 * callback fires.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadCallback;

public class AdvancedBannerRender extends BaseBannerRender {

    /**
     * 默认值，可以通过 {@link #setImageStyle(int)}方法进行自定义设置
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    /**
     * Decides in render whether tryAndShow or tryAndShow1 runs for the advanced view; any other
     * value adds the view and never resizes it.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    public static final String TAG = SceneStringResolver.decrypt("");

    /**
     * With 1, a failed load is tried exactly once more: checkAndRetry counts each failure and
     * stops once the count passes this value.
     */
    public static final int MAX_RETRY_TIMES = 1;

    protected ViewGroup bannerContainer;
    private String mImgUrl;
    private boolean mUseCircleImageView;
    private boolean mIsPartCorner;
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * 记录图片加载的重试次数，最多重试 {@link #MAX_RETRY_TIMES} 次
     */
    private int mCurrentRetryTimes;
    /**
     * Makes sure the wait-for-layout listener in tryAndShow(Bitmap, ImageView) is added at most
     * once per instance; nothing here sets it back to false.
     */
    private boolean mHasCallPreDraw = false;
    /**
     * Only the layout callback that reads 0 here runs tryAndShow again, so repeated callbacks in
     * quick succession do no extra resizing.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    /**
     * 按图片原有宽高比作为布局尺寸
     *
     * @param bannerContainer 模板banner容器
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    /**
     * 按图片原有宽高比作为布局尺寸
     *
     * @param bannerContainer 模板banner容器
     * @param useCircleView   是否使用圆形图片
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleView) {
        // -1 means no custom corner, because generateImageView only uses a custom corner when it
        // is greater than 0.
        this(bannerContainer, useCircleView, -1);
    }

    /**
     * 按图片原有宽高比作为布局尺寸
     *
     * @param bannerContainer 模板banner容器
     * @param cusRoundCorner  圆角大小
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * mIsPartCorner keeps its default false here, so partial corners come only from the
     * five-corner constructor.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleView;
        this.mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Turns off the circle and custom-corner options, which generateImageView checks first, so
     * these four radii are what it uses. The arguments arrive as left-top, right-top,
     * right-bottom, left-bottom, but are passed to setPartCorners as left-top, left-bottom,
     * right-top, right-bottom.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner,
            int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Counts the failure before checking the limit. With MAX_RETRY_TIMES 1, the first failure
     * makes the count 1 and reloads the same URL; the second makes it 2 and stops. Only the
     * constructors reset the count, so later renders on this instance share it.
     */
    private void checkAndRetry(ImageLoadCallback loadingListener) {
        mCurrentRetryTimes++;
        LogUtils.logi(TAG, SceneStringResolver.decrypt("") + mCurrentRetryTimes);
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            LogUtils.loge(TAG, SceneStringResolver.decrypt(""));
            return;
        }
        LogUtils.logi(TAG, SceneStringResolver.decrypt(""));
        startLoadImg(loadingListener);
    }

    /**
     * A null or empty URL starts no load, so no callback fires and no retry happens.
     */
    private void startLoadImg(ImageLoadCallback imageLoadListener) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(),
                    imageLoadListener);
        }
    }

    /**
     * The options are checked in order: circle, then a custom corner greater than 0, then partial
     * corners, else a plain ImageView.
     */
    protected ImageView generateImageView() {
        ImageView imageView = null;
        if (mUseCircleImageView) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setPartCorners(mLeftTopCorner, mLeftBottomCorner,
                    mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        // CENTER_CROP is the starting scale type; tryAndShow(Bitmap, ImageView) may switch it to
        // FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void render(final NativeAd<?> adObject) {
        // With a null container or ad, nothing is added and nothing is loaded.
        if (bannerContainer == null || adObject == null) {
            return;
        } else {
            View advancedView = adObject.getAdvancedView();
            if (advancedView == null) {
                // 纯图样式
                List<String> images = adObject.getImageUrlList();
                if (images == null || images.size() == 0) {
                    return;
                } else {
                    final ImageView imageView = generateImageView();
                    // Only the first URL is shown. It is kept in a field so that a retry in
                    // checkAndRetry reloads the same image.
                    mImgUrl = images.get(0);
                    LogUtils.logi(TAG, SceneStringResolver.decrypt("") + mImgUrl);
                    startLoadImg(new ImageLoadCallback() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
                            // View.post runs the resize and setImageBitmap on the container's
                            // UI-thread queue.
                            bannerContainer.post(() -> showBitmap(loadedImage, imageView));
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Passing this same listener means a retried load reports to these
                            // callbacks again, so a late success still shows the bitmap.
                            checkAndRetry(this);
                        }

                        private void showBitmap(final Bitmap loadedImage, ImageView imageView) {
                            tryAndShow(loadedImage, imageView);
                        }
                    });
                    // The view is added before the bitmap arrives, so it stays empty until
                    // tryAndShow sets the image.
                    bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                // 多媒体样式
                ViewUtils.removeParent(advancedView);

                // The advanced view was detached from any old parent on the line before; adding a
                // view that still has a parent would throw.
                bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                if (videoMode == VideoMode.DEFAULT_MODE) {
                    tryAndShow(advancedView);
                } else if (videoMode == VideoMode.MODE_1) {
                    tryAndShow1(advancedView);
                }
            }
        }
    }

    public void setImageStyle(@ImageStyle int style) {
        mImageStyle = style;
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Only HORIZONTAL is ever compared against, so UNSPECIFY and VERTICAL behave the same: as not
     * horizontal.
     */
    public @interface ImageStyle {
        /**
         * 未配置
         */
        int UNSPECIFY = 0;

        /**
         * 横屏 默认值
         */
        int HORIZONTAL = 1;

        /**
         * 竖屏
         */
        int VERTICAL = 2;
    }

    public @interface VideoMode {
        /**
         * 默认模式
         */
        int DEFAULT_MODE = 0;

        /**
         * 留白模式
         */
        int MODE_1 = 1;
    }

    /**
     * Example with a container 720 wide. A landscape view of 1080x608 in horizontal style keeps
     * its own ratio of about 1.776, giving a height of 405. A portrait view in horizontal style
     * uses 16:9, which also gives 405. A landscape view in a non-horizontal style uses 9:16, which
     * gives 1280.
     */
    protected void tryAndShow(View advanceView) {
        advanceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (advanceView.getWidth() == 0 || advanceView.getHeight() == 0) {
                    // 还未测量完成,等下一次布局
                    return;
                }
                // Removed only after a pass with a real size, so that the container resize below
                // does not trigger this listener again.
                advanceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int advanceViewWidth = advanceView.getWidth();
                int advanceViewHeight = advanceView.getHeight();
                double advanceViewRatio = (double) advanceViewWidth / advanceViewHeight;
                boolean horizontal = mImageStyle == ImageStyle.HORIZONTAL;
                double standardRatio;

                // 样式与广告返回的方向一致时使用广告返回的宽高比，否则使用 9：16 或 16：9
                if (advanceViewHeight < advanceViewWidth) {
                    // 广告返回的是横版的视频
                    standardRatio = horizontal ? advanceViewRatio : (9.0d / 16.0d);
                } else {
                    // 广告返回的是竖版的视频
                    standardRatio = horizontal ? (double) (16f / 9f) : advanceViewRatio;
                }
                int bannerContainerW = bannerContainer.getWidth();
                int bannerContainerH = bannerContainer.getHeight();

                // The cast truncates; for example, 720 / 1.776 becomes 405.
                int standardHeight = (int) (bannerContainerW / standardRatio);

                LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + advanceViewWidth + SceneStringResolver.decrypt("") + advanceViewHeight);
                LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + bannerContainerW + SceneStringResolver.decrypt("") + bannerContainerH);
                // Skips requestLayout when the height already matches, which avoids an extra
                // layout pass.
                if (standardHeight != bannerContainerH) {
                    LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + bannerContainerH + SceneStringResolver.decrypt("") + standardHeight);
                    bannerContainer.getLayoutParams().height = standardHeight;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    /**
     * Sizes the inner media view rather than the container. Example with a container 720 wide:
     * landscape media of 1280x720 gives height 405 and width 720. Portrait media of 720x1280 uses
     * 16:9 for height 405, and its own ratio of 0.5625 gives width 227, which leaves side space
     * that the background colour fills. The listener stays registered until it applies a change.
     */
    protected void tryAndShow1(View advanceView) {
        advanceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                View mediaView = advanceView;
                // For MediaViewLayout, the inner view returned by getMediaViewLayout is the one
                // that is measured and resized.
                if (advanceView instanceof MediaViewLayout) {
                    mediaView = ((MediaViewLayout) advanceView).getMediaViewLayout();
                }

                int mediaViewWidth = mediaView.getWidth();
                int mediaViewHeight = mediaView.getHeight();

                if (mediaViewWidth == 0 || mediaViewHeight == 0) {
                    // 还未测量完成,直接返回
                    return;
                }

                double advanceViewRatio = (double) mediaViewWidth / mediaViewHeight;
                double standardRatio;

                // 横版使用广告返回的宽高比，竖版使用 16：9
                boolean innerLayoutVertical;
                if (mediaViewHeight < mediaViewWidth) {
                    standardRatio = advanceViewRatio;
                    innerLayoutVertical = false;
                } else {
                    standardRatio = 16f / 9f;
                    innerLayoutVertical = true;
                }

                int bannerContainerW = bannerContainer.getWidth();
                int bannerContainerH = bannerContainer.getHeight();

                /**
                 * 1.按 standardRatio 计算得到标准Height
                 * 2.按 mediaView 的宽高比计算得到标准Width
                 * 3.对内部视频布局
                 */
                int standardHeight = (int) (bannerContainerW / standardRatio);
                int standardWidth = (int) ((double) standardHeight * advanceViewRatio);

                LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + mediaViewWidth + SceneStringResolver.decrypt("") + mediaViewHeight);
                LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + bannerContainerW + SceneStringResolver.decrypt("") + bannerContainerH);
                // The computed sizes are compared with the container's size, but they are written
                // to the media view.
                if (standardHeight != bannerContainerH || standardWidth != bannerContainerW) {
                    LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + bannerContainerH + SceneStringResolver.decrypt("") + standardHeight);
                    mediaView.getLayoutParams().height = standardHeight;
                    // standardWidth is 0 when standardHeight is 0, for example when the container
                    // width is still 0; in that case the width is left unchanged.
                    if (standardWidth != 0) {
                        mediaView.getLayoutParams().width = standardWidth;
                    }
                    if (innerLayoutVertical) {
                        // Only the portrait case gets a background colour, because it is the only
                        // case where the media is narrowed inside the banner.
                        advanceView.setBackgroundColor(Color.parseColor(SceneStringResolver.decrypt("")));
                    }
                    bannerContainer.requestLayout();
                    // Removed only after a resize; if the sizes already match, the listener keeps
                    // running on every later layout.
                    advanceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Example with a banner 720 wide, where the 16:9 height is 405. A 400x600 image (ratio 0.667,
     * at most 0.8) in horizontal style gets height 405 and stays CENTER_CROP, so it is cropped. A
     * 1000x500 image (ratio 2) gets height 360 with FIT_XY.
     */
    protected void tryAndShow(final Bitmap bitmap, final ImageView imageView) {
        LogUtils.logi(TAG, SceneStringResolver.decrypt(""));
        // 图片加载成功后 对其高度进行处理
        int loadedImageWidth = bitmap.getWidth();
        int loadedImageHeight = bitmap.getHeight();
        int bannerWidth = bannerContainer.getWidth();
        // A width of 0 means the container has not been laid out yet, so any height computed now
        // would be 0.
        if (bannerWidth != 0) {
            // 如果有宽度，才开始处理

            // 先按照16：9的比例计算标准高度
            int standardHeight = (int) (bannerWidth / (16f / 9f));
            double realRatio = (double) loadedImageWidth / loadedImageHeight;
            int finalHeight;

            /**
             * 当前逻辑：图片宽高比小于等于0.8 代表高度大于宽度
             * 只处理 ImageStyle.HORIZONTAL 样式
             * 当 imageWidth:imageHeight <= 0.8 时，使用16：9的标准高度，即完全显示
             */
            if (mImageStyle == ImageStyle.HORIZONTAL && realRatio <= 1 / 1.25) {
                LogUtils.logi(TAG, SceneStringResolver.decrypt("") + standardHeight);
                finalHeight = standardHeight;
            } else {
                finalHeight = (int) (bannerWidth / realRatio);
                // 有可能 realRatio 与 16:9 不一致，调节imageView 填充类型，使用FIT_XY，拉伸图片显示
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LogUtils.logi(TAG, SceneStringResolver.decrypt("") + finalHeight);
            }

            LogUtils.logi(TAG, SceneStringResolver.decrypt("") + loadedImageWidth + SceneStringResolver.decrypt("") + loadedImageHeight
                    + SceneStringResolver.decrypt("") + bannerWidth + SceneStringResolver.decrypt("") + finalHeight);
            // The height is always written, but requestLayout only runs when finalHeight differs
            // from the 16:9 height.
            bannerContainer.getLayoutParams().height = finalHeight;
            if (standardHeight != finalHeight) {
                LogUtils.logi(TAG, SceneStringResolver.decrypt("") + standardHeight + SceneStringResolver.decrypt("") + finalHeight);
                bannerContainer.requestLayout();
            }
        } else {
            // 没有宽度，视为bannerContainer还没展示出来，等待。
            if (!mHasCallPreDraw) {
                LogUtils.logi(TAG, SceneStringResolver.decrypt(""));
                mHasCallPreDraw = true;
                // The imageView was added as MATCH_PARENT, so its first layout change means the
                // container now has a width to use when this method runs again.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        LogUtils.logi(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + left + SceneStringResolver.decrypt("") + top + SceneStringResolver.decrypt("") + right + SceneStringResolver.decrypt("") + bottom);
                        // 本监听可能会在短时间内多次回调，通过下面的计数拦截后续重复回调
                        imageView.removeOnLayoutChangeListener(this);//只自旋一次
                        // getAndIncrement lets only the first callback through, even if several
                        // arrive before the listener is removed.
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                    }
                });
            }
        }
        // Runs on every path, including the waiting path, so the image shows before the container
        // is resized.
        imageView.setImageBitmap(bitmap);
    }
}
