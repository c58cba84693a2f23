/*
 * Lets ListAdapter diff second-category summaries. It matches rows by secondCategoryName and
 * rebinds a matched row only when its Data is not equal to the old one.
 */
package com.syririx.abrenewable.adapter

import androidx.recyclerview.widget.DiffUtil

import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData

class SecondCategorySummaryDiffCallback :DiffUtil.ItemCallback<SecondCategorySummaryResultData.Data>() {
    override fun areItemsTheSame(
        oldItem: SecondCategorySummaryResultData.Data,
        newItem: SecondCategorySummaryResultData.Data
    ): Boolean {
        // Entries with the same name are one item even if other fields differ; areContentsTheSame
        // then catches those differences.
        return oldItem.secondCategoryName == newItem.secondCategoryName
    }

    override fun areContentsTheSame(
        oldItem: SecondCategorySummaryResultData.Data,
        newItem: SecondCategorySummaryResultData.Data
    ): Boolean {
        return oldItem == newItem
    }
}
