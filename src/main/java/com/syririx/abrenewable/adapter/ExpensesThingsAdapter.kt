/*
 * Feeds expense categories to an AdapterView, showing each one's name and mapped icon. The item at
 * index select has its icon drawn selected. Views are reused through convertView, and each view's
 * holder is stored in its tag.
 */
package com.syririx.abrenewable.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.syririx.abrenewable.data.expenses.ExpensesThings
import com.syririx.abrenewable.databinding.ItemExpensesThingsBinding
import com.syririx.abrenewable.utils.AColorUtil

class ExpensesThingsAdapter(var list: ArrayList<ExpensesThings>) : BaseAdapter() {
    /**
     * Index of the highlighted item, 0 by default; setting it doesn't redraw rows by itself.
     */
    var select = 0
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): ExpensesThings {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val hold: ViewHold
        // A fresh view is inflated only when no recycled one is given; otherwise the holder is
        // read back from the view's tag.
        if (view == null) {
            val binding = ItemExpensesThingsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            hold = ViewHold(binding)
            view = binding.root
            view.tag = hold
        } else {
            hold = view.tag as ViewHold
        }
        hold.name?.text = list[position].name
        val icon = AColorUtil.getMapPic().get(list[position].id)
        if (icon != null) {
            hold.icon?.setImageResource(icon)
        }
        // Both states are set because a reused view may still carry another row's selection.
        if (position == select) {
            hold.icon?.isSelected = true
        } else {
            hold.icon?.let { it.isSelected = false }
        }
        return view
    }

    class ViewHold(binding: ItemExpensesThingsBinding) {

        var name: TextView? = binding.name
        var icon: ImageView? = binding.icon
        val binding: ItemExpensesThingsBinding

        init {
            this.binding = binding
        }
    }
}
