/*
 * Shows each string in data as a clickable row and reports clicks to a listener that the owner
 * sets. onCreateViewHolder inflates a row binding, ViewHold keeps its name view, and
 * onBindViewHolder fills that view and wires the click.
 */
package com.syririx.abrenewable.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.databinding.ItemOrderlistitemRecycleviewBinding

import java.util.ArrayList

/**
 * data is read live by getItemCount and onBindViewHolder, so changes to the list only appear after
 * the owner notifies the adapter.
 */
class OrderListItemRecycleViewAdapter(val data: ArrayList<String>) :
    RecyclerView.Adapter<OrderListItemRecycleViewAdapter.ViewHold>() {
    var listener: OnItemClickListener? = null
    class ViewHold: RecyclerView.ViewHolder{
        var name:TextView? = null
        constructor(binding:ItemOrderlistitemRecycleviewBinding):super(binding.root){
            name = binding.categoryName
        }
    }
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHold, position: Int) {
        holder.name?.text = data[position]
        // The lambda keeps the position from this bind; while listener is null, clicks do nothing.
        holder.name?.setOnClickListener {
            listener?.setOnItemClickListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
        val binding = ItemOrderlistitemRecycleviewBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)
        return ViewHold(binding)
    }

    interface OnItemClickListener {
        fun setOnItemClickListener(pos: Int)
    }
}
