/*
 * Carries an outbound record's title, buyer, warehouse id, telephone and detail lines, all
 * nullable.
 */
package com.syririx.abrenewable.data.outbound

import com.syririx.abrenewable.data.huishou.DetailsData
import java.util.ArrayList

class ChuKuJsonBean {
    var title: String? = ""
    var buyer: String? = ""
    var warehouseId: Int? = 0
    var telephone: String? = ""
    var details: ArrayList<DetailsData>? = null
}
