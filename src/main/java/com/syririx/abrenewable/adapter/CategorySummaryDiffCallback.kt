/*
 * Tells a ListAdapter's diff how to match category summary rows: rows with the same first-category
 * id count as one item, and that item is redrawn only when equals reports a change.
 */
package com.syririx.abrenewable.adapter

import androidx.recyclerview.widget.DiffUtil

import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData

class CategorySummaryDiffCallback : DiffUtil.ItemCallback<CategorySummaryResultData.Data>() {
    override fun areItemsTheSame(
        oldItem: CategorySummaryResultData.Data,
        newItem: CategorySummaryResultData.Data
    ): Boolean {
        return oldItem.firstCategoryId == newItem.firstCategoryId
    }

    override fun areContentsTheSame(
        oldItem: CategorySummaryResultData.Data,
        newItem: CategorySummaryResultData.Data
    ): Boolean {
        return oldItem.equals(newItem)
    }
}
