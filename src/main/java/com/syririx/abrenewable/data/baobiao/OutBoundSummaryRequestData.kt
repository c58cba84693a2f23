/*
 * Request body: warehouse id plus interval strings.
 */
package com.syririx.abrenewable.data.baobiao

class OutBoundSummaryRequestData {
    var warehouseId: Int = 0
    /**
     * Starts empty.
     */
    var interval: Array<String> = ArrayList<String>().toTypedArray()
}
