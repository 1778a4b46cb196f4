/*
 * Horizontal row that setData rebuilds from a list of entrance configs, with one inflated text
 * item per config showing its title, in list order.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import java.util.List;

/**
 * "我的"页的活动入口，一项一格
 */
public class ActivityEntranceConfigView extends LinearLayout {

    public ActivityEntranceConfigView(Context context) {
        this(context, null);
    }

    public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<UserInfo.MyViewConfig> configs) {
        // Old items are removed first, so repeated calls replace the row. An empty list leaves the
        // row empty, and a null list throws on iteration.
        removeAllViews();
        for (UserInfo.MyViewConfig config : configs) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_activity_entrance, this, false);
            item.setText(config.getTitle());
            addView(item);
        }
    }
}
