/*
 * Response wrapper with code, message and a nullable list of expense items.
 */
package com.syririx.abrenewable.data.expenses

class ExpensesThingsResult {
    var code = 0
    var data: ArrayList<ExpensesThings>? = null
    var msg = ""
}
