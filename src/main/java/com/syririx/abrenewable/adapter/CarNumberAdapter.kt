/*
 * Shows one text cell per CarNumber entry and tracks which cell is highlighted. While empty, cell
 * 0 shows "省" and cell 7 shows "新能源" as placeholders; every other cell shows its own text. During
 * binding, currentPos follows the item flagged isHighLight. A click moves that flag, reports the
 * new position and redraws every cell.
 */
package com.syririx.abrenewable.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syririx.abrenewable.R
import com.syririx.abrenewable.data.huishou.CarNumber
import com.syririx.abrenewable.databinding.ItemCarNumberBinding

class CarNumberAdapter(var onItemClickListener: OnItemClickListener,
                       var list: Array<CarNumber>): RecyclerView.Adapter<CarNumberAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onClickItem(position : Int)
    }

    /**
     * Index of the highlighted cell; it starts at 0 and is overwritten during binding, so with
     * more than one flagged item it ends on the last one bound.
     */
    var currentPos = 0

    inner class ViewHolder(binding: ItemCarNumberBinding) : RecyclerView.ViewHolder(binding.root) {
        var tv = binding.tvCarNumber
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        vh.tv.text = list[position].number
        // Every branch sets both colour and size, so a recycled view never keeps another
        // position's styling.
        when(position) {
            0 -> {
                if (TextUtils.isEmpty(list[0].number)) {
                    vh.tv.text = "省"
                    vh.tv.setTextColor(
                        ContextCompat.getColor(
                            vh.tv.context,
                            R.color.tab_select_no_text
                        )
                    )
                } else {
                    vh.tv.setTextColor(
                        ContextCompat.getColor(
                            vh.tv.context,
                            R.color.choose_item_color
                        )
                    )
                }
                // getDimension returns pixels, so the size is set in pixels.
                vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.tv.context.resources.getDimension(R.dimen.car_number_province))

            }
            // Position 7 is the eighth cell; when empty it shows "新能源" at the car_number_energy
            // size, and once filled it switches back to the province size like the other cells.
            7 -> {
                if (TextUtils.isEmpty(list[7].number)) {
                    vh.tv.text = "新能源"
                    vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.tv.context.resources.getDimension(R.dimen.car_number_energy))
                    vh.tv.setTextColor(
                        ContextCompat.getColor(
                            vh.tv.context,
                            R.color.tab_select_yes
                        )
                    )
                } else {
                    vh.tv.setTextColor( ContextCompat.getColor(vh.tv.context, R.color.choose_item_color))
                    vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.tv.context.resources.getDimension(R.dimen.car_number_province))
                }
            }
            else -> {
                vh.tv.setTextColor( ContextCompat.getColor(vh.tv.context, R.color.choose_item_color))
                vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.tv.context.resources.getDimension(R.dimen.car_number_province))
            }
        }
        if (list[position].isHighLight) {
            vh.tv.isSelected = true
            currentPos = position
        } else {
            vh.tv.isSelected = false
        }
        vh.tv.setOnClickListener {
            // The old cell is unflagged before the new one is flagged, so a click leaves one
            // flagged item; notifyDataSetChanged then rebinds all cells so their selected state
            // follows the flags.
            list[currentPos].isHighLight = false
            currentPos = vh.adapterPosition
            list[currentPos].isHighLight = true
            onItemClickListener.onClickItem(vh.adapterPosition)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCarNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
