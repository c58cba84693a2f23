/*
 * Paging query with size, page, status and an interval array that is empty by default.
 */
package com.syririx.abrenewable.data.orderList

class OrderListQuery{

    var size :Int = 0
    var page :Int = 0
    var status :Int = 0
    var interval :Array<String> = arrayListOf<String>().toTypedArray()

}
