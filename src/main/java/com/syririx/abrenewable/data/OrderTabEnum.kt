/*
 * Defines three order tab constants, whose ordinals follow declaration order.
 */
package com.syririx.abrenewable.data

enum class OrderTabEnum {
    RECEIPTS,
    OUTPUT,
    TEMPORARY
    ;
}
