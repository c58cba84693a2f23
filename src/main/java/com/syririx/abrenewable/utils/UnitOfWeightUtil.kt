/*
 * Picks a unit for a weight given in kilograms and returns a two-element array of the formatted
 * number and its unit name, which the binding adapters join into text.
 */
package com.syririx.abrenewable.utils

/**
 * 重量单位
 */
object UnitOfWeightUtil {

    fun getWeight(total: Double): Array<String> {
        // Every when branch fills both slots, so the final cast to Array<String> never meets a
        // null.
        val result = arrayOfNulls<String>(2)
        val unit: String
        var weight: String
        var quotient: Double
        when {
            // Branches are tested from the largest threshold down and the first match wins. For
            // example, 25000000.0 skips 亿吨, matches the 10000000 branch and becomes 25000000 /
            // 10000000 = 2.5 with the unit 万吨.
            total >= 100000000000.0 -> {
                quotient = 100000000000.0
                unit = "亿吨"
                weight = NumberUtil.subZeroAndDot((NumberUtil.getNumByHALFUPForOne(total / quotient)))
                result[0] = weight
                result[1] = unit
            }
            total >= 10000000 -> {
                quotient = 10000000.0
                unit = "万吨"
                weight = NumberUtil.subZeroAndDot((NumberUtil.getNumByHALFUPForOne(total / quotient)))
                result[0] = weight
                result[1] = unit
            }
            total >= 1000000 -> {
                quotient = 1000000.0
                unit = "千吨"
                weight = NumberUtil.subZeroAndDot((NumberUtil.getNumByHALFUPForOne(total / quotient)))
                result[0] = weight
                result[1] = unit
            }
            total >= 1000 -> {
                quotient = 1000.0
                unit = "吨"
                weight = NumberUtil.subZeroAndDot((NumberUtil.getNumByHALFUPForOne(total / quotient)))
                result[0] = weight
                result[1] = unit
            }
            else -> {
                // Totals below 1000, including zero, negative values and NaN (every comparison is
                // false), are kept in kilograms and divided by 1.0.
                quotient = 1.0
                unit = "千克"
                weight = NumberUtil.subZeroAndDot((NumberUtil.getNumByHALFUPForOne(total / quotient)))
                result[0] = weight
                result[1] = unit
            }
        }
        return result as Array<String>
    }

}
