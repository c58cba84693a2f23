/*
 * Response listing amount and price per second-level category name, without an id.
 */
package com.syririx.abrenewable.data.baobiao

class SecondCategorySummaryResultData {
    var code: Int = 0
    var data: ArrayList<Data>? = null
    var msg: String=""

    data class Data(
        val amount: Double,
        val secondCategoryName: String,
        val price: Double
    )
}
