/*
 * Data class pairing a number string with a highlight flag; equality compares both properties.
 */
package com.syririx.abrenewable.data.huishou

data class CarNumber(
    var number: String = "",
    var isHighLight: Boolean = false
)
