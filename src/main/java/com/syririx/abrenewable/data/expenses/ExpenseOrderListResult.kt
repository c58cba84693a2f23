/*
 * Response wrapper with code and message around one page of expense rows plus paging counts.
 */
package com.syririx.abrenewable.data.expenses

class ExpenseOrderListResult {
    class ExpenseForOrderListData{
        var size = 0
        var total = 0
        var page = 1
        var rows: ArrayList<ExpenseRows>? = null
    }

    var code = 0
    var msg = ""
    var data: ExpenseForOrderListData? = null
}
