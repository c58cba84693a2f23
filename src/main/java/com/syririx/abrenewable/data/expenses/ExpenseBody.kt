/*
 * Mutable holder for one expense entry: id, creation time, price, remark and type.
 */
package com.syririx.abrenewable.data.expenses

class ExpenseBody {
    var expenseId = 0
    var createAt = ""
    var price = 0.0
    var remark = ""
    var type = 1
}
