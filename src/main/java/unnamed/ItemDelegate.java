/*
 * A per-view-type binding unit for a list. It names a layout and a view type, fills a holder for
 * one item in convert, and offers optional hooks for before binding and for long clicks.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ItemDelegate<T, V extends BaseViewHolder> {

    public List<T> data;
    public Context context;

    public abstract int getLayoutId();

    public abstract void convert(V helper, T item, int position);

    public void onBeforeBind(V holder, T t, int position){

    }

    public abstract int getViewType();


    /**
     * Returning false by default leaves the long click unhandled.
     */
    public boolean onItemLongClick(V helper, T item, int position){
        return false;
    }

}
