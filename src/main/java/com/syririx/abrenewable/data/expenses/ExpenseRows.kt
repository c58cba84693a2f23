/*
 * Mutable holder for one listed expense row, including its username and name.
 */
package com.syririx.abrenewable.data.expenses

class ExpenseRows {
    var username = ""
    var price = 0.0
    var id = ""
    var type = 0
    var createAt = ""
    var expenseId = 0
    var name = ""
    var remark = ""
}
