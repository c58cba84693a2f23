/*
 * Response holder for one page of orders: page, size, total and rows.
 */
package com.syririx.abrenewable.data.orderList

import java.util.ArrayList

class OrdersJsonRootBean {
    var data: Data? = null
    var code: Int = 0
    var msg: String = ""

    class Data {
        var page: Int = 0
        var rows: ArrayList<OrdersRows>? = null
        var size: Int = 0
        var total: Int = 0
    }
}
