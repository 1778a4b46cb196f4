/*
 * A feed slot that loads one ad into its own FrameLayout the first time it is bound and reuses
 * that container on later binds. The ad is shown once loaded if the container's context leads to
 * an Activity. If loading fails, the item asks its view to remove it from the list; release
 * destroys the AdWorker.
 */
package com.content;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.content.base.utils.ContextCompat;

/**
 * 信息流中插入的广告位: 广告加载失败时从列表中移除
 */
public final class InfoAdItem extends InfoItem {

    private final String adPosition;
    private AdWorker adWorker;
    private FrameLayout container;

    public InfoAdItem(String adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    void bind(final InfoItemView view) {
        // A null container marks the first bind. Later binds, possibly into a different recycled
        // row, just move the same container, so the ad is not requested again.
        if (container == null) {
            container = new FrameLayout(view.getContext());
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            adWorker = new AdWorker(view.getContext(), new SceneAdRequest(adPosition), params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    Activity activity = ContextCompat.getActivity(container.getContext());
                    // adWorker is checked because release may have cleared it before loading
                    // finished.
                    if (activity != null && adWorker != null) {
                        adWorker.show(activity);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    // Removes through the view captured at first bind, even if the item is later
                    // shown in another row.
                    view.remove(InfoAdItem.this);
                }
            });
            adWorker.load();
        }
        view.setContent(container);
    }

    @Override
    void release() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
