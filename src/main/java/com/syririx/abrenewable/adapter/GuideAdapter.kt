/*
 * Shows three fixed guide images in a RecyclerView. Each item sets one drawable as the background
 * of its image view.
 */
package com.syririx.abrenewable.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.R
import com.syririx.abrenewable.databinding.GuideItemBinding

class GuideAdapter() : RecyclerView.Adapter<GuideAdapter.ViewHolder>() {
    /**
     * The item count and order come from this fixed list of three drawables.
     */
    private val list =
        listOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            GuideItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.img?.apply {
            // The drawable is applied as the view's background, not as its image content.
            setBackgroundResource(list[position])
        }

    }

    class ViewHolder @SuppressLint("ClickableViewAccessibility")
    constructor(binding: GuideItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var img: ImageView? = null

        init {
            img = binding.guideItemImage
        }
    }
}
