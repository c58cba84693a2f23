/*
 * Lists expense records, one row per entry, showing name and user, category icon, signed price,
 * remark and time. The list passed in is held by reference and counted for getItemCount, so
 * changes to it show only after the caller notifies the adapter. Every position reports TYPE_ITEM,
 * so each row goes through the expense binding path.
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
import com.syririx.abrenewable.databinding.ItemDetailExpenseBinding
import com.syririx.abrenewable.utils.AColorUtil

class ExpensesDetailListAadapter(val _context: Context, var _data: ArrayList<ExpenseRows>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isShowFooterView = false
    var listener: OnItemClickListener? = null
    private var context: Context? = null
    private var data: ArrayList<ExpenseRows>? = null
    /**
     * Row view type; onBindViewHolder compares against TYPE_FOOT, but no position returns it.
     */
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
        if (getItemViewType(position) != TYPE_FOOT) {
            val holder = viewHolder as ViewHolder
            // init sets data from the constructor list, so the !! holds as long as that list has
            // this position.
            val rows = data!![position]

            rows.let {
                holder.name?.text = rows.name + " | " + rows.username
            }
            // The icon resource is looked up by expense id; with no mapping, the image view keeps
            // whatever it showed before.
            val icon = AColorUtil.getMapPic().get(rows.expenseId)
            if (icon != null) {
                holder.icon?.setImageResource(icon)
            }
            holder.icon?.isSelected = true

            // Type 1 gets a minus sign and any other type a plus, e.g. price 12 with type 1 reads
            // "-12".
            if (rows.type == 1) {
                holder.price?.text = "-" + rows.price
            } else {
                holder.price?.text = "+" + rows.price
            }
            // An empty remark shows a fixed placeholder instead of a blank line.
            if (rows.remark.length > 0) {
                holder.reMark?.text = rows.remark
            } else {
                holder.reMark?.text = "无备注"
            }
            // The time is cleared when empty so a recycled row doesn't keep an earlier entry's
            // time.
            if (rows.createAt.length > 0) {
                holder.createAt?.text = rows.createAt
            } else {
                holder.createAt?.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDetailExpenseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(binding: ItemDetailExpenseBinding) : RecyclerView.ViewHolder(binding.root) {

        var name: TextView? = binding.name
        var icon: ImageView? = binding.icon
        var createAt: TextView? = binding.time
        var price: TextView? = binding.price
        var reMark: TextView? = binding.remark

        var binding: ItemDetailExpenseBinding? = null

        init {
            this.binding = binding
        }

    }

    interface OnItemClickListener {
        fun ItemClickListener(position: Int, viewType: Int)
    }
}
