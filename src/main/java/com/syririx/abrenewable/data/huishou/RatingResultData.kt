package com.syririx.abrenewable.data.huishou

import com.syririx.abrenewable.data.orderList.AttachsData

/**
 * Response envelope holding attachments; data may be null.
 */
class RatingResultData {
    var code = 0
    var msg: String? = ""
    var data: ArrayList<AttachsData>? = null
}
