/*
 * Each entry pairs a named user with amount and price.
 */
package com.syririx.abrenewable.data.baobiao

/**
 * 入库人数返回数据
 */
class ReceiptUserData {
    var code: Int = 0
    /**
     * Null until filled in; this response has no msg field.
     */
    var data: ArrayList<Data>? = null

    data class Data(
        var amount: Double,
        var price: Double,
        var user: User
    )

    data class User(
        var name: String
    )
}
