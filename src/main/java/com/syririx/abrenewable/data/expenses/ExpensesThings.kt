/*
 * Mutable holder for one expense item with integer id, name and type.
 */
package com.syririx.abrenewable.data.expenses

class ExpensesThings {
    var id = 0
    var name = ""
    var type = 0
}
