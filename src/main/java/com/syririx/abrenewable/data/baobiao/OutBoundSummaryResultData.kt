/*
 * Response carrying outbound amount, order count and price totals in one object.
 */
package com.syririx.abrenewable.data.baobiao

class OutBoundSummaryResultData {
    var code: Int = 0
    /**
     * Null until filled in.
     */
    var data: Data? = null
    var msg: String? = ""

    class Data {
        //出库量
        var outboundAmount: Double = 0.0
        //订单数
        var outboundOrderCount: Double = 0.0
        //出库额
        var outboundPriceCount: Double = 0.0
    }
}
