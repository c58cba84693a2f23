/*
 * Lists expense records for a statistics view, one row per entry, with its name, category icon and
 * a price with a currency sign. It holds the constructor list by reference and binds straight from
 * it. Unlike the detail list, it leaves the icon unselected and makes no footer check.
 */
package com.syririx.abrenewable.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.data.expenses.ExpenseRows
import com.syririx.abrenewable.databinding.ItemExpenseMingxiBinding
import com.syririx.abrenewable.utils.AColorUtil

class ExpensesMingXiListForTJAdapter(val _context: Context, var _data: ArrayList<ExpenseRows>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null
    private var data: ArrayList<ExpenseRows>? = null
    var TYPE_ITEM = 0
        private set
    val TYPE_FOOT = 1

    init {
        this.context=_context
        this.data=_data
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds this ViewHolder, so the cast matches every holder
        // the adapter binds.
        val holder = viewHolder as ViewHolder
        val rows = data!![position]
        rows.let {
            holder.name?.text = rows.name.toString()
        }
        // When no icon is mapped for the expense id, setImageResource is skipped and the view
        // keeps its earlier image.
        val icon = AColorUtil.getMapPic().get(rows.expenseId)
        if (icon != null) {
            holder.icon?.setImageResource(icon)
        }
        holder.icon?.isSelected = false
        // Both branches write the same currency prefix, so the type doesn't change how the price
        // reads.
        if (rows.type == 1) {
            holder.price?.text = "¥" + rows.price
        } else {
            holder.price?.text = "¥" + rows.price
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemExpenseMingxiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Caches the row's views from the binding so they aren't looked up again on each bind.
     */
    class ViewHolder(binding: ItemExpenseMingxiBinding) : RecyclerView.ViewHolder(binding.root){

        var name: TextView? = binding.name
        var icon: ImageView? = binding.icon
        var price: TextView? = binding.price

        var binding: ItemExpenseMingxiBinding? = null

        init {
            this.binding = binding
        }

    }

    interface OnItemClickListener {
        fun ItemClickListener(position: Int, viewType: Int)
    }
}
