package com.syririx.abrenewable.data.huishou

/**
 * Response envelope for a category list; data may be null.
 */
class DoubleListBean {
    var code = 0
    var msg: String? = ""
    var data: ArrayList<CategoriesDataItem>? = null
}
