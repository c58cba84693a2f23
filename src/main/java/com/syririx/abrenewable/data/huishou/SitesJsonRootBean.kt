package com.syririx.abrenewable.data.huishou

/**
 * Response envelope for the site and warehouse lists; data may be null.
 */
class SitesJsonRootBean {
    /**
     * 0 means success; data is read only when code is 0.
     */
    var code = 0
    var msg: String? = ""
    var data: ArrayList<SitesData>? = null
}
