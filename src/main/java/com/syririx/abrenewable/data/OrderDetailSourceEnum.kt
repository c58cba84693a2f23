/*
 * Defines three fixed constants, RECEIPTS, OUTPUT and LIST, for order detail sources.
 */
package com.syririx.abrenewable.data

enum class OrderDetailSourceEnum {
    RECEIPTS,
    OUTPUT,
    LIST,
}
