/*
 * Request body: site filter plus interval strings.
 */
package com.syririx.abrenewable.data.baobiao

class ReceiptSummaryRequestData {
    //-1：全部站点，>0：站点id
    var siteId: Int = -1
    /**
     * Starts empty.
     */
    var interval: Array<String> = ArrayList<String>().toTypedArray()
}
