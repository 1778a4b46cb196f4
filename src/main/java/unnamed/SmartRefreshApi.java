/*
 * Control surface of a refresh layout. It gives access to its footer and content, header and
 * footer setup, spinner animation and state changes. Setters return SmartRefreshApi so calls can
 * be chained.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface SmartRefreshApi {
    /**
     * Declared non-null, so callers need no null check.
     */
    @NonNull
    RefreshFooter getRefreshFooter();

    @NonNull
    RefreshContent getRefreshContent();

    SmartRefreshApi setHeaderHeight(int headerHeight);

    /**
     * The ValueAnimator is returned so callers can add listeners to it or cancel it.
     */
    ValueAnimator animateSpinner(int animatedValue);

    SmartRefreshApi setHeaderComponent(@NonNull RefreshComponent header, boolean fullScreen);

    SmartRefreshApi setRefreshHeader(@NonNull RefreshComponent header);

    SmartRefreshApi setEnableRefresh(boolean enabled);

    SmartRefreshApi setFooterOffset(@NonNull RefreshComponent header, int displaySpinner);

    SmartRefreshApi setFooterComponent(@NonNull RefreshComponent header, boolean fullScreen);

    SmartRefreshApi setState(@NonNull RefreshState state);

    SmartRefreshApi finishRefreshWithDelay(int success, boolean second);

    SmartRefreshApi finishAll();
}
