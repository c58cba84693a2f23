/*
 * Renders a ranking where each row shows a user's name, weight and price, plus a green bar whose
 * width scales with the user's amount against the total held in max. The owner must call
 * setAmountTotal before submitting a list, since bind reads max when a row is bound.
 * ReceiptUserDiffCallback lets ListAdapter diff new lists by user name.
 */
package com.syririx.abrenewable.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.data.baobiao.ReceiptUserData
import com.syririx.abrenewable.databinding.ItemRankinglistBinding
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.utils.UnitOfWeightUtil

import kotlin.math.roundToInt

class RanKingListAdapter : ListAdapter<ReceiptUserData.Data, RanKingListAdapter.ViewHold>(
    ReceiptUserDiffCallback()
) {
    /**
     * Zero until setAmountTotal is called; bind derives every bar width from it.
     */
    private var max = 0.0

    inner class ViewHold(val binding: ItemRankinglistBinding,
                         var context: Context) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bar ceiling: screen width less 75dp in pixels, computed once per holder from its
         * context.
         */
        private val maxWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(75)
        /**
         * Bar floor of 100dp in pixels.
         */
        private val minWidth = ScreenUtil.dip2px(100)
        /**
         * 设置数据
         * @param itemData
         * @param position
         */
        @SuppressLint("SetTextI18n")
        fun bind(itemData: ReceiptUserData.Data, position: Int) {
            val weight = UnitOfWeightUtil.getWeight(itemData.amount)
            binding.name.text = itemData.user.name
            // Joins the first two entries returned by getWeight, then the price followed by 元, so
            // getWeight must return at least two entries.
            binding.weightDesc.text = weight[0] + weight[1] + ","+itemData.price+"元"
            val layoutParams = binding.vgGreen.layoutParams
            // Bar width is this row's share of the total times the usable width, e.g. amount 30 of
            // total 120 on a 1000px bar area gives 250px; with a zero total every bar keeps the
            // minimum width.
            layoutParams.width = if (max > 0) (itemData.amount/max*maxWidth).roundToInt() else 0
            //若宽度小于底部图名称长度，便等于图名称长度宽度
            if(layoutParams.width< minWidth) layoutParams.width= minWidth
            // Assigning the params back is what makes the view apply the new width.
            binding.vgGreen.layoutParams = layoutParams
        }
    }
    class ReceiptUserDiffCallback : DiffUtil.ItemCallback<ReceiptUserData.Data>(){
        override fun areItemsTheSame(
            oldItem: ReceiptUserData.Data,
            newItem: ReceiptUserData.Data
        ): Boolean {
            // Two rows with the same user name count as one item, so DiffUtil updates such a row
            // in place rather than removing it and inserting a new one.
            return oldItem.user.name.equals(newItem.user.name)
        }

        override fun areContentsTheSame(
            oldItem: ReceiptUserData.Data,
            newItem: ReceiptUserData.Data
        ): Boolean {
            return oldItem == newItem
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
        val binding = ItemRankinglistBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)
        return ViewHold(binding,parent.context)
    }


    /**
     * Only stores the value; rows already bound keep their old widths until they are bound again.
     */
    fun setAmountTotal(total: Double) {
        max = total
    }

    override fun onBindViewHolder(holder: ViewHold, position: Int) {
        holder.bind(getItem(position), position)
    }

}
