// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder (com.chad.library, JitPack only): the called members.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setGone(int viewId, boolean gone) {
        View view = itemView.findViewById(viewId);
        // A missing view is skipped silently here, where the library would throw
        // NullPointerException.
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return this;
    }
}
