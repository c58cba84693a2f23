package com.syririx.abrenewable.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import com.syririx.abrenewable.databinding.BarChartItemBinding
import com.syririx.abrenewable.utils.ScreenUtil

import kotlin.math.roundToInt

/**
 * Bar heights are scaled against a reference value set through setCItemHeight, so that value must
 * be set before the list is submitted.
 */
class DataPaiHangBarChartAdapter :
    ListAdapter<ReceiptDailyResultData.Data, DataPaiHangBarChartAdapter.ViewHolder>(
        ReceiptDailyDiffCallback()
    ) {
    /**
     * Read when a bar is bound; with zero (no amounts) every bar keeps the minimum height.
     */
    private var mHeight = 0.0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun setCItemHeight(height: Double?) {
        mHeight = height ?: 0.0
    }

    /**
     * Bar heights follow the reference amount, which the item diff doesn't compare, so every bar
     * is redrawn once the new list is in.
     */
    override fun submitList(list: List<ReceiptDailyResultData.Data>?) {
        super.submitList(list) { notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            BarChartItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: BarChartItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val maxHeight = ScreenUtil.dip2px(90)
        private val minHeight = ScreenUtil.dip2px(10)
        fun bind(item: ReceiptDailyResultData.Data) {
            binding.date=item
            val params = binding.barChar.layoutParams
            // Height is amount over the reference times the 90dp maximum: an amount of 50 against
            // 200 gives a quarter of maxHeight.
            params.height = if (mHeight > 0) (item.amount / mHeight * maxHeight).roundToInt() else 0
            // Bars never drop below 10dp, so tiny amounts stay visible.
            if (params.height < minHeight) {
                params.height = minHeight
            }
            binding.barChar.layoutParams = params
            binding.executePendingBindings()
        }


    }
}
