package com.syririx.abrenewable.utils

import com.syririx.abrenewable.R

/**
 * Colours of the chart slices and their list rows (slice i takes colorsA[i]), and the icons of
 * the income and expense categories.
 */
object AColorUtil {

    /**
     * Ten colours, so only slice indices 0 to 9 have one; colorsA[10] throws
     * IndexOutOfBoundsException.
     */
    val colorsA = listOf(
        R.color.chart1, R.color.chart2, R.color.chart3, R.color.chart4, R.color.chart5,
        R.color.chart6, R.color.chart7, R.color.chart8, R.color.chart9, R.color.chart10
    )

    /** Expense category id -> its icon; ids without an icon are left out. */
    private val mapPic = mapOf(
        1 to R.drawable.expense1, 2 to R.drawable.expense2, 3 to R.drawable.expense3,
        4 to R.drawable.expense4, 5 to R.drawable.expense5, 6 to R.drawable.expense6
    )

    /**
     * Ids other than 1 to 6 look up null, so callers need their own fallback icon.
     */
    fun getMapPic(): Map<Int, Int> = mapPic
}
