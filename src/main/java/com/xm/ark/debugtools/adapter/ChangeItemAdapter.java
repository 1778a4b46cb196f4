/*
 * Lists selectable choices in a RecyclerView, one row per ExpandItem, and keeps the selection in
 * each item's isSelect flag. A tap clears every flag, sets the tapped row's flag, records that
 * row's position and rebinds all rows, so only one row is selected after a tap. Binding reads the
 * flag to choose the row's background, text colour and check-icon visibility.
 */
package com.xm.ark.debugtools.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.ExpandItem;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

public class ChangeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, not a copy, so the flags set here are visible to the caller.
     */
    private List<ExpandItem> items;

    /**
     * Holds 0 until a row is tapped.
     */
    private int selectedPosition;

    public ChangeItemAdapter(List<ExpandItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns without notifying when the list is null or empty; otherwise it unsets every flag and
     * redraws all rows.
     */
    public void clearSelection(){
        if(getItemCount() == 0){
            return;
        }
        for (ExpandItem item: items) {
            item.isSelect = false;
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ChangeItemViewHolder viewHolder = (ChangeItemViewHolder)holder;
        viewHolder.titleView.setText(items.get(position).showTitle());
        // Selected and unselected rows use different drawables and different resolved colour
        // strings. Color.parseColor throws IllegalArgumentException if a resolved string is not a
        // valid colour.
        if(items.get(position).isSelect){
            viewHolder.itemView.setBackground(viewHolder.itemView.getResources().getDrawable(R.drawable.bg_item_server_select));
            viewHolder.titleView.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.itemView.setBackground(viewHolder.itemView.getResources().getDrawable(R.drawable.bg_item_server_unselect));
            viewHolder.titleView.setTextColor(Color.parseColor(SceneStringResolver.resolve("")));
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clearing every flag before setting one keeps the selection single. For example,
                // tapping row 2 after row 0 leaves only row 2 selected, and selectedPosition
                // becomes 2.
                for (ExpandItem item:items) {
                    item.isSelect = false;
                }

                items.get(position).isSelect = true;
                selectedPosition = position;
                // A full refresh is needed because the previously selected row can be anywhere in
                // the list and must be redrawn as unselected.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View editItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change, parent, false);
        return new ChangeItemViewHolder(editItemView);
    }

    private class ChangeItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private ImageView selectIcon;

        private ChangeItemViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_item_title);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
