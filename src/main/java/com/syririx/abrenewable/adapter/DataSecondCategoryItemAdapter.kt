/*
 * Shows second-category summary rows, each with a coloured icon, its share of a total as a
 * percentage and an optional price. The caller sets the total through setTotalAmount and then
 * submits the list. The commit callback redraws every row so that shares use the current total.
 * Each row's icon colour is taken from AColorUtil.colorsA by the row's position.
 */
package com.syririx.abrenewable.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData
import com.syririx.abrenewable.databinding.SecondCategoryItemBinding
import com.syririx.abrenewable.utils.AColorUtil
import com.syririx.abrenewable.utils.NumberUtil

/**
 * isShowPrice is fixed for the adapter's lifetime and decides whether every row's price view is
 * shown or removed from layout.
 */
class DataSecondCategoryItemAdapter(val isShowPrice: Boolean = true) :
    ListAdapter<SecondCategorySummaryResultData.Data, DataSecondCategoryItemAdapter.ViewHold>(
        SecondCategorySummaryDiffCallback()
    ) {
    /**
     * Denominator for every row's share; it is read when a row is bound, not when the list is
     * submitted.
     */
    private var total = 0.0
    override fun onBindViewHolder(holder: ViewHold, position: Int) {
        val item = getItem(position)
        holder.bind(item,position)
    }

    fun setTotalAmount(total: Double) {
        this.total = total;
    }

    /**
     * Shares and colours follow the total and the row's position, which the item diff doesn't
     * compare, so every row is redrawn once the new list is in.
     */
    override fun submitList(list: List<SecondCategorySummaryResultData.Data>?) {
        super.submitList(list) { notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
        return ViewHold(
            SecondCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHold(val binding: SecondCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(data: SecondCategorySummaryResultData.Data, position: Int) {
            binding.data = data
            if (!TextUtils.isEmpty(data.secondCategoryName)) {
                binding.name.text = data.secondCategoryName
            }
            (binding.icon.background as GradientDrawable).setColor(
                binding.icon.getResources()
                    .getColor(AColorUtil.colorsA[position])
            )
            binding.executePendingBindings()
            // Shares under 1% get two decimals so they don't round to nothing: amount 5 of total
            // 1000 gives 0.005, which is below 0.01, so 0.5 goes through the two-decimal helper;
            // amount 250 gives 25 through the one-decimal helper.
            if (data.amount / total < 0.01) {
                binding.proportionDesc.text = NumberUtil.getNumByHALFUPForTWO(data.amount / total * 100)+"%"
            } else {
                binding.proportionDesc.text = NumberUtil.getNumByHALFUPForOne(data.amount / total * 100)+"%"
            }
            // Visibility is set in both branches because recycled holders keep the previous row's
            // visibility.
            if (isShowPrice) {
                binding.priceDesc.visibility = View.VISIBLE
            } else {
                binding.priceDesc.visibility = View.GONE
            }

        }
    }
}
