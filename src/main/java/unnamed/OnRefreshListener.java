/*
 * Callback for a pull-down refresh; it receives the layout that refreshed, declared non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
