/*
 * A feed entry that shows its InfoData title as a plain TextView, built fresh on each bind, and
 * forwards clicks to that data.
 */
package com.content;

import android.view.View;
import android.widget.TextView;

import com.xm.ark.content.base.info.InfoData;

/**
 * 信息流中的一条内容
 */
public final class InfoContentItem extends InfoItem {

    private final InfoData data;

    public InfoContentItem(InfoData data) {
        this.data = data;
    }

    @Override
    void bind(InfoItemView view) {
        TextView title = new TextView(view.getContext());
        title.setText(data.getTitle());
        view.setContent(title);
    }

    public void onClick(View view) {
        data.onClick(view);
    }
}
