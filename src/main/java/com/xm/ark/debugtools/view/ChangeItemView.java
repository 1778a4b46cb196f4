/*
 * Shows a CHANGE entry as its title above a vertical RecyclerView listing the entry's choices.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.adapter.ChangeItemAdapter;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;

/**
 * 切换项: 标题与可选值列表
 */
public class ChangeItemView extends ItemView {

    private final RecyclerView listView;

    public ChangeItemView(Context context) {
        super(context);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        addView(listView);
    }

    public void bindItem(DebugModelItemChangeFac.DebugModelItemChange item) {
        titleView.setText(item.title);
        // A fresh adapter is set on every bind, so a reused view never keeps showing the previous
        // item's choices.
        listView.setAdapter(new ChangeItemAdapter(item.items));
    }
}
