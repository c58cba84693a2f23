/*
 * Lists category summary rows, each with its share of a total, a colour dot chosen by position,
 * and a single selected row. setTotalAmount must run before rows bind, because every share divides
 * by that stored total. A click reports the row's position, moves selectPos and refreshes the old
 * and new rows. onBindViewHolder marks only the row at selectPos as selected.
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

import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData
import com.syririx.abrenewable.databinding.ScecondCategoryItemBinding
import com.syririx.abrenewable.utils.AColorUtil
import com.syririx.abrenewable.utils.NumberUtil

/**
 * @param onItemClickListener 点击回调
 */
class DataOneCategoryItemAdapter(val isShowPrice: Boolean = true, val onItemClickListener: (Int) -> Unit)
    : ListAdapter<CategorySummaryResultData.Data, DataOneCategoryItemAdapter.ViewHold>(CategorySummaryDiffCallback()) {

    /**
     * Starts at 0, so the first row is drawn selected before any click.
     */
    private  var selectPos = 0    //点击的位置

    /**
     * Stays 0.0 until setTotalAmount is called; dividing by it then gives an infinite or NaN
     * share.
     */
    private var total: Double = 0.00

    inner class ViewHold(val binding: ScecondCategoryItemBinding) : RecyclerView.ViewHolder(binding.root){
        @SuppressLint("SetTextI18n")
        fun bind(data: CategorySummaryResultData.Data, position: Int){
            binding.data = data
            if (!TextUtils.isEmpty(data.firstCategoryName)) {
                binding.name.text = data.firstCategoryName
            }
            (binding.icon.background as GradientDrawable).setColor(binding.icon.resources.getColor(AColorUtil.colorsA[position]))
            binding.executePendingBindings()
            // Shares under 1% get getNumByHALFUPForTWO and the rest getNumByHALFUPForOne: an
            // amount of 3 out of 1000 gives 0.003, so 0.3 goes to the two-place helper, while 250
            // out of 1000 gives 25 through the one-place helper.
            if (data.amount / total < 0.01) {
                binding.proportionDesc.text = NumberUtil.getNumByHALFUPForTWO(data.amount / total * 100) + "%"
            } else {
                binding.proportionDesc.text = NumberUtil.getNumByHALFUPForOne(data.amount / total * 100) + "%"
            }
            if (isShowPrice) {
                binding.weightDesc.visibility = View.VISIBLE
            } else {
                binding.weightDesc.visibility = View.GONE
            }

            binding.main.setOnClickListener {
                // position is the value captured when the row was bound, not re-read from the
                // holder at click time.
                onItemClickListener.invoke(position)
                val temp = selectPos
                selectPos = position
                notifyItemChanged(temp) //刷新之前的item
                notifyItemChanged(selectPos)    //刷新本次点击的item
            }
        }
    }

    fun setTotalAmount(total: Double) {
        this.total = total
    }

    /**
     * Shares and colours follow the total and the row's position, which the item diff doesn't
     * compare, so every row is redrawn once the new list is in.
     */
    override fun submitList(list: List<CategorySummaryResultData.Data>?) {
        super.submitList(list) { notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
        return ViewHold(ScecondCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHold, position: Int) {
        val bean = getItem(position)
        holder.bind(bean, position)
        holder.itemView.isSelected = position == selectPos
    }
}
