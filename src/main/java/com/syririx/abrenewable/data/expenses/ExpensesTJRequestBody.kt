/*
 * Request body pairing an integer type with an array of interval strings.
 */
package com.syririx.abrenewable.data.expenses

class ExpensesTJRequestBody {
    var type = 0
    var interval = arrayOf<String>()
}
