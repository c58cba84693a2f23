/*
 * Tells ListAdapter how to diff daily receipt rows. Rows with the same daily value are the same
 * item, and equality of the whole Data decides whether that row is rebound.
 */
package com.syririx.abrenewable.adapter

import androidx.recyclerview.widget.DiffUtil

import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData

//实现DiffUtil接口，用于比较回收站件是否相同，数据改动时更新界面
class ReceiptDailyDiffCallback: DiffUtil.ItemCallback<ReceiptDailyResultData.Data>() {
    override fun areItemsTheSame(
        oldItem: ReceiptDailyResultData.Data,
        newItem: ReceiptDailyResultData.Data
    ): Boolean {
        // Rows sharing a daily value are matched to each other, so that value should be unique
        // within one list.
        return oldItem.daily == newItem.daily
    }

    override fun areContentsTheSame(
        oldItem: ReceiptDailyResultData.Data,
        newItem: ReceiptDailyResultData.Data
    ): Boolean {
        return oldItem == newItem
    }
}
