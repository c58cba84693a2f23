/*
 * Lists categories by name in a plain RecyclerView, showing each item's name in the row's left
 * text view. The adapter reads list directly, so the owner must notify it after changing the list.
 */
package com.syririx.abrenewable.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.data.huishou.CategoriesDataItem
import com.syririx.abrenewable.databinding.ItemSortBinding

import java.util.ArrayList

class SortRecyclerViewAdapter(val list:ArrayList<CategoriesDataItem>) :
    RecyclerView.Adapter<SortRecyclerViewAdapter.ViewHold>() {
    var isMoveItem = false
    class ViewHold(val binding: ItemSortBinding)
        : RecyclerView.ViewHolder(binding.root){
        var contentTv:TextView? = binding.tvLeft
    }
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Sets only the text; rows get no click handling here.
     */
    override fun onBindViewHolder(holder: ViewHold, position: Int) {
        holder.contentTv?.text = list[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
        // Passing parent with attachToRoot false applies the row layout's params while leaving
        // RecyclerView to add the view itself.
        val sort = ItemSortBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHold(sort)
    }
}
