/*
 * Wraps a ListView in a SwipeRefreshLayout and gives it a footer that holds either a loading row
 * (spinner and text) or a retry row, all built in code. A swipe calls LoadListener.onRefresh; an
 * idle scroll with the last row on screen calls onLoadMore, guarded by loadingMore so that only
 * one load-more runs at a time. The owner must call onLoadFinish or onLoadFinishError after each
 * request to clear the spinner and that flag. A failed load-more leaves the retry row showing, and
 * tapping it repeats the bottom check.
 */
package com.xm.ark.content.base.info.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.SceneStringResolver;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Set by the latest onScroll; the two are equal when the last row, which is the footer, is on
     * screen.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * True from an onLoadMore call until the next finish call, which blocks repeated requests
     * while scrolling.
     */
    private boolean loadingMore = false;
    private LoadListener loadListener;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Holds the loading and retry rows stacked in a FrameLayout; they are switched so that one of
     * them shows at a time.
     */
    private ViewGroup footer;
    private View loadingView;
    private View retryView;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LinearLayout loadingView = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        TextView loading = new TextView(context);
        TextView retry = new TextView(context);
        LinearLayout retryContainer = new LinearLayout(context);

        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footer = new FrameLayout(context);
        this.loadingView = loadingView;
        this.retryView = retryContainer;

        // One color is shared by both labels.
        int color = Color.parseColor(SceneStringResolver.resolve(""));
        loading.setText(SceneStringResolver.resolve(""));
        loading.setTextColor(color);
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        retry.setText(SceneStringResolver.resolve(""));
        retry.setTextColor(color);
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        loadingView.setOrientation(LinearLayout.HORIZONTAL);
        loadingView.setGravity(Gravity.CENTER);
        // Both rows start hidden; onScrollStateChanged and onLoadFinishError change their
        // visibility.
        loadingView.setVisibility(GONE);

        retryContainer.setOrientation(HORIZONTAL);
        retryContainer.setGravity(Gravity.CENTER);
        retryContainer.setVisibility(GONE);

        LinearLayout.LayoutParams progressBarParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams loadingParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        LinearLayout.LayoutParams refreshLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 6dp converted to pixels, used as the margin on all four sides of the retry label.
        int padding = PxUtils.dip2px(6);
        retryParams.setMargins(padding, padding, padding, padding);

        loadingView.addView(progressBar, progressBarParams); // loadingView 是个容器，增加子视图
        loadingView.addView(loading, loadingParams); // loadingView 是个容器，增加子视图
        retryContainer.addView(retry, retryParams);

        footer.addView(retryContainer, containerParams);
        footer.addView(loadingView, footerParams);

        // The footer counts toward totalItemCount, so reaching the bottom means the footer itself
        // is visible.
        listView.addFooterView(footer);  // listView 是个容器，增加子视图

        refreshLayout.addView(listView, listViewParams); // refreshLayout 是个容器，增加子视图
        addView(refreshLayout, refreshLayoutParams);  // ContentBaiduInfoLoadView 是个容器，增加子视图

        // After a swipe, isRefreshing stays true until onLoadFinish or onLoadFinishError turns the
        // spinner off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadListener != null) {
                    loadListener.onRefresh();
                }
            }
        });

        listView.setOnScrollListener(this);

        retryContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A retry is sent only if the footer is still the last visible row, because the
                // bottom check in onScrollStateChanged still applies.
                onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    /**
     * On success, hide the whole footer so neither row stays visible.
     */
    public void onLoadFinish() {
        setRefreshing(false);
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public void onLoadFinishError() {
        // If a load-more failed, keep the footer and show the retry row; if a refresh failed, hide
        // the footer and stop the spinner.
        if (loadingMore) {
            footer.setVisibility(VISIBLE);
            retryView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else {
            footer.setVisibility(GONE);
            setRefreshing(false);
        }
        loadingMore = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 5, visible 4, total 9 gives lastVisibleItem 9, equal to the total, so the
        // bottom has been reached.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is triggered only once scrolling stops with the bottom row visible, and not for
        // each scroll frame.
        if (this.totalItemCount == this.lastVisibleItem
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (loadListener != null && !loadingMore) {
                loadingMore = true;
                footer.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                retryView.setVisibility(GONE);
                loadListener.onLoadMore();
            }
        }
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        refreshLayout.setEnabled(refreshEnabled);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * onLoadMore comes from an idle scroll at the bottom or a tap on retry; onRefresh comes from
     * the swipe gesture.
     */
    public interface LoadListener {

        void onLoadMore();

        void onRefresh();
    }
}
