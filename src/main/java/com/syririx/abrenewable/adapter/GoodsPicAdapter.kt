/*
 * Shows a list of PicURI pictures in a RecyclerView, loading each entry's uri into the item's
 * image view through Glide with a center crop, and hiding a trailing empty-name entry from the
 * count.
 */
package com.syririx.abrenewable.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.databinding.GuideItemBinding

import java.util.ArrayList

class GoodsPicAdapter(
    val mContext: Context,
    val list: ArrayList<PicURI>,
) : RecyclerView.Adapter<GoodsPicAdapter.ViewHolder>() {
    /**
     * The list must hold at least one entry, since last() is read unconditionally; for example
     * three entries whose last name is empty report two items.
     */
    override fun getItemCount(): Int {
        // a trailing entry with an empty name is the "add picture" placeholder and is not shown
        return if (list.last().name.isEmpty()) list.size - 1 else list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            GuideItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The uri may be null and is passed to Glide as it is.
        val itemUri: Uri? = list[position].uri
        val itemImageView = holder.img
        itemImageView?.let { Glide.with(it.context).load(itemUri).centerCrop().into(it) }

    }

    class ViewHolder @SuppressLint("ClickableViewAccessibility")
    constructor(binding: GuideItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Filled once in init from the binding, so it is non-null for every holder built by
         * onCreateViewHolder.
         */
        var img: ImageView? = null

        init {
            img = binding.guideItemImage
        }
    }
}
