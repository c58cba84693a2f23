/*
 * Each entry pairs a day string with its amount and price.
 */
package com.syririx.abrenewable.data.baobiao

/**
 * 入库量，入库额，按天收据返回数据
 */
class ReceiptDailyResultData {
    var code: Int = 0
    /**
     * Null until filled in.
     */
    var data: ArrayList<Data>? = null
    var msg: String=""

    data class Data(
        val amount: Double,
        val daily: String,
        val price: Double
    )
}
