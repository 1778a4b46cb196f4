/*
 * Shows a scrolling feed: initData reads a ContentConfig from the arguments and asks ContentSdk
 * for a loader, with this fragment as the listener. onLoaded keeps that loader and its id list,
 * then asks the loader for the first id's data. onLoadedContent wraps each InfoData as an
 * InfoContentItem, adds an InfoAdItem after every third one, and hands the shared items list to
 * the adapter. The load view's refresh and load-more callbacks both call onLoaded again with the
 * stored loader and ids. setupListeners uses loadView and listView, so initView must have run
 * before initData.
 */
package com.xm.ark.content.base.info.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.content.InfoAdItem;
import com.content.InfoContentItem;
import com.content.InfoItem;
import com.content.InfoItemView;
import com.content.InfoListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.base.views.base.BaseFragment;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.R;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoData;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoNativeListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ContentBaiduInfoFragment extends BaseFragment implements IPluginWithViewState, InfoListener, InfoNativeListener {

    /**
     * Both stay null until onLoaded first runs; a refresh or load-more before that reaches
     * onLoaded with null ids, which requests nothing.
     */
    private InfoLoader loader;
    private List<String> loadIds;
    private ContentBaiduInfoLoadView loadView;
    private ListView listView;
    private IPluginViewState viewState;
    /**
     * Rows in display order; the adapter receives this same list, and click positions index into
     * it.
     */
    private List<InfoItem> items;

    private InfoListAdapter adapter;
    private String contentPosId;
    private int slotIndex;
    /**
     * Counts content items since the last slot item and carries across pages: a 5-item page adds a
     * slot after item 3 and ends at 2, so the next page gets a slot after its first item.
     */
    private int adCounter = 0;

    private static final String[] slotTypes =
            new String[]{SceneStringResolver.resolve(""),
                    SceneStringResolver.resolve(""),
                    SceneStringResolver.resolve("")};

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    public void initData() {
        // Without arguments or a ContentConfig, contentPosId stays null, loadAd returns early and
        // the load view stays hidden.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable config = arguments.getSerializable(SceneStringResolver.resolve(""));
            if (config instanceof ContentConfig) {
                ContentConfig contentConfig = (ContentConfig) config;
                this.contentPosId = contentConfig.contentPosId;
                this.slotIndex = 0;
            }
        }

        this.adapter = new InfoListAdapter();
        this.items = new ArrayList<>();
        setupListeners();
    }

    private void setupListeners() {
        loadAd();
        loadView.setLoadListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the stored loader and ids; onLoadedContent then appends, since
                // no refresh is running.
                onLoaded(loader, loadIds);
            }

            @Override
            public void onRefresh() {
                // Refresh restarts the three-item count for the rebuilt list, but slotIndex is
                // kept, so slot types continue their rotation.
                adCounter = 0;
                onLoaded(loader, loadIds);
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past items.size() belong to the footer the load view adds, so
                // they are only tracked.
                if (position >= items.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                InfoItem infoItem = items.get(position);
                if (infoItem instanceof InfoContentItem) {
                    ((InfoContentItem) infoItem).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void loadAd() {

        if (TextUtils.isEmpty(contentPosId)) {
            return;
        }

        // The fragment is registered as the listener; requireActivity throws if the fragment is
        // not attached.
        final InfoParams params = InfoParams.newBuilder(contentPosId).listener(this).build();

        ContentSdk.api().load(requireActivity(), params);
    }

    @Override
    public void initView() {
        loadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        listView = loadView.getListView();
        ViewUtils.hide(loadView);
    }

    @Override
    public void onDestroy() {
        // Only children attached to the list at this moment are released before the fragment is
        // torn down.
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                View child = listView.getChildAt(i);
                if (child instanceof InfoItemView) {
                    ((InfoItemView) child).release();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLoaded(@NonNull InfoLoader loader, List<String> loadIds) {
        if (loadIds != this.loadIds) {
            this.loadIds = loadIds;
        }

        if (loader != this.loader) {
            this.loader = loader;
        }

        // Only the first id is requested, and this fragment receives its results in
        // onLoadedContent or onLoadedContentError.
        if (loadIds != null && !loadIds.isEmpty()) {
            loader.loadData(this.loadIds.get(0), this);
        }
    }

    @Override
    public void onLoadedContent(String loadId, List<InfoData> data) {
        if (viewState != null) {
            viewState.changeLoading(View.INVISIBLE);
        }


        if (adapter != null) {
            ViewUtils.show(loadView);
            // A pull-to-refresh replaces the old rows; during load-more the new rows are appended.
            if (loadView.isRefreshing()) {
                items.clear();
            }
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    InfoItem infoItem = new InfoContentItem(data.get(i));
                    items.add(infoItem);
                    adCounter++;
                    // after every three content items, insert one slot item
                    if (adCounter == 3) {
                        // Wraps the rotation, e.g. slotIndex 3 becomes 0, so the types go 0, 1, 2,
                        // 0 and so on.
                        if (slotIndex >= slotTypes.length) {
                            slotIndex = slotIndex % slotTypes.length;
                        }
                        String type = slotTypes[slotIndex++];
                        InfoAdItem slotItem =
                                new InfoAdItem(type);
                        items.add(slotItem);
                        adCounter = 0;
                    }
                }

                // Set again on each page; only ad items can be removed, and the adapter is
                // refreshed only when the item was actually in the list.
                adapter.setOnRemoveListener(new InfoItemView.OnRemoveListener() {
                    @Override
                    public void onRemove(InfoItem src) {
                        synchronized (this) {
                            if (!(src instanceof InfoAdItem)) {
                                return;
                            }

                            boolean remove = items.remove(src);
                            if (remove) {
                                adapter.setData(items);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs even for an empty page, so the refresh spinner and the load-more flag are always
        // cleared.
        loadView.onLoadFinish();
    }

    @Override
    public void onLoadedContentError(String reason) {

        // The toast is shown only for a failed pull-to-refresh; a failed load-more instead shows
        // the retry footer through onLoadFinishError.
        if (loadView.isRefreshing()) {
            ToastUtils.showSingleToast(requireContext(), reason);
        }
        loadView.onLoadFinishError();
    }

    @Override
    public void onLoadedError(String reason) {
        // A failure of the loader request itself shows the host's error state, if one is set.
        if (viewState != null) {
            viewState.changeError(View.VISIBLE);
        }
        loadView.onLoadFinishError();
    }

    @Override
    public void setLoading(IPluginViewState viewState) {
        // May stay null; every use of viewState checks for null first.
        this.viewState = viewState;
    }
}
