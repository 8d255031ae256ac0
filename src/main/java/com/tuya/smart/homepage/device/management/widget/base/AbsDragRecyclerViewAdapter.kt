/*
 * Backs a RecyclerView whose rows are reordered by dragging: each reported move is applied to the
 * entity list first, then the view is notified, keeping data and rows aligned.
 */
package com.tuya.smart.homepage.device.management.widget.base

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.device.management.widget.OnItemChangeListener

import java.util.Collections

abstract class AbsDragRecyclerViewAdapter<T, V>(protected var context: Context, val itemEntities: List<V>?) : RecyclerView.Adapter<T>(), OnItemChangeListener where T : RecyclerView.ViewHolder {
    override fun getItemCount(): Int {
        return itemEntities?.size?:0
    }

    override fun onItemMoved(from: Int, target: Int) {
        if (null == itemEntities) {
            L.w(TAG, "Please check. itemEntities is null, not support sort.")
        }
        if (null != itemEntities) {
            // Adjacent swaps slide the entity along; moving 1 to 3 swaps (1,2) then (2,3),
            // shifting old entries 2 and 3 up one. The list must support set.
            if (from < target) {
                for (i in from until target) {
                    Collections.swap(itemEntities, i, i + 1)
                }
            } else if (from > target) {
                var i:Int = from
                while (i > target) {
                    Collections.swap(itemEntities, i, i - 1)
                    i--
                }
            }
            // Equal positions swap nothing but still notify.
            notifyItemMoved(from, target)
        }
    }

    /**
     * Drag and drop are always accepted.
     */
    override fun onItemDrag(position: Int): Boolean {
        return true
    }

    override fun onItemDrop(position: Int):Boolean {
        return true
    }

    companion object {
        private val TAG =AbsDragRecyclerViewAdapter::class.java.name
    }
}
