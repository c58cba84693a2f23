/*
 * Response holder for one order's detail: code, msg, and a Data with attachments, detail lines,
 * plate, remark and quality.
 */
package com.syririx.abrenewable.data.orderList

import com.syririx.abrenewable.data.huishou.DetailsData

import java.util.ArrayList

class OrderDetailResultData {
    var code: Int = 0
    var msg: String = ""
    var data: Data? = null

    class Data {
        var goodsAttachs: ArrayList<AttachsData>? = null
        var remarkAttachs: ArrayList<AttachsData>? = null
        var details: ArrayList<DetailsData>? = null
        var quality: Int = 0
        var numberplate: String? = null
        var remark: String? = null
        var attachDesc: String = ""
    }
}
