/*
 * Adapts a list of InfoItem entries for an AdapterView, binding each one to an InfoItemView row
 * and giving every row the same remove listener.
 */
package com.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流列表: 内容与插入的广告位
 */
public final class InfoListAdapter extends BaseAdapter {

    private final List<InfoItem> data = new ArrayList<>();
    private InfoItemView.OnRemoveListener removeListener;

    public void setData(List<InfoItem> items) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not affect it; null leaves the list empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setOnRemoveListener(InfoItemView.OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public InfoItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is an InfoItemView; otherwise a new row is made from
        // the parent's context.
        InfoItemView view = convertView instanceof InfoItemView ? (InfoItemView) convertView : new InfoItemView(parent.getContext());
        view.bind(getItem(position), removeListener);
        return view;
    }
}
