/*
 * List adapter that keeps its own copy of the items. setData replaces the whole list and redraws
 * every row. The RecyclerView overrides forward view creation, binding and item ids to the
 * abstract hooks a subclass supplies.
 */
package com.quavafen.toolwidget.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器：数据由 setData 给出，视图的创建和绑定交给子类
 */
abstract class BaseRecycleViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data: MutableList<T> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        // Clearing first makes setData a full replacement, so an empty list leaves zero rows.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    abstract fun createVHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun showItemView(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun getAdapterItemId(position: Int): Long

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createVHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        showItemView(holder, position)
    }

    override fun getItemId(position: Int): Long {
        return getAdapterItemId(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
