/*
 * Data-binding adapters that format numbers into TextView text. Two show a weight through
 * UnitOfWeightUtil as a number followed by its unit, and one shows a price in 元, scaled to 万元 or
 * 亿元 for large values.
 */
package com.syririx.abrenewable.utils

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import java.math.BigDecimal
import java.math.RoundingMode

@BindingAdapter("amount")
@SuppressLint("SetTextI18n")
fun setAmount(view: TextView, item: Double) {
    // getWeight returns the number and the unit as separate elements, so joining them gives, for
    // example, 2500.0 divided by 1000 shown with 吨.
    val weightInfo = UnitOfWeightUtil.getWeight(item)
    view.text = (weightInfo[0] + weightInfo[1])
}

@BindingAdapter("dialItemAmount")
@SuppressLint("SetTextI18n")
fun setDialyItemAmount(view: TextView, item: ReceiptDailyResultData.Data) {
    val weightInfo = UnitOfWeightUtil.getWeight(item.amount)
    view.text = (weightInfo[0] + weightInfo[1])
}

@BindingAdapter("price")
@SuppressLint("SetTextI18n")
fun setPrice(view: TextView, price: Double) {
    // Zero and negative prices, like those below 100000 and those of 1000000000000 or more, are
    // shown unscaled in 元.
    if (price <= 0) {
        view.text = "${NumberUtil.getNumByHALFUP(price)}" + "元"
    } else if (price < 100000) {
        view.text = "${NumberUtil.getNumByHALFUP(price)}" + "元"
    } else if (price < 100000000) {
        // From 100000 up to below 100000000 the price is divided by 10000, to three decimals,
        // half-up. For example, 250000 gives 25.000 before subZeroAndDot, shown with 万元.
        view.text = "${NumberUtil.subZeroAndDot(BigDecimal.valueOf(price).divide(BigDecimal.valueOf(10000), 3, RoundingMode.HALF_UP).toString())}" + "万元"
    } else if (price < 1000000000000) {
        view.text =
            "${NumberUtil.getNumByHALFUP(BigDecimal.valueOf(price).divide(BigDecimal.valueOf(100000000), 3, RoundingMode.HALF_UP).toString())}" + "亿元"
    } else {
        view.text = "${NumberUtil.getNumByHALFUP(price)}" + "元"
    }
}
