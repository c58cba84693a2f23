/*
 * Response carrying receipt amount, order count, price and profit totals in one object.
 */
package com.syririx.abrenewable.data.baobiao

class ReceiptSummaryResultData {
    var code: Int = 0
    /**
     * Null until filled in.
     */
    var data: Data? = null
    var msg: String? = ""

    class Data {
        //入库量
        var receiptAmount: Double = 0.0
        //订单数
        var receiptOrderCount: Double = 0.0
        //入库额
        var receiptPriceCount: Double = 0.0
        //利润
        var receiptProfitCount: Double = 0.0
    }
}
