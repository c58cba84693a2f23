/*
 * Response wrapper carrying code, message and a nullable list of expense rows.
 */
package com.syririx.abrenewable.data.expenses

class ExpenseTJResult {
    var code = 0
    var data: ArrayList<ExpenseRows>? = null
    var msg = ""
}
