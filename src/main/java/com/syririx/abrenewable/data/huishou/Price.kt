package com.syririx.abrenewable.data.huishou

/**
 * Price set for one category, including outbound, site receipt and door receipt prices.
 */
class Price {
    var outboundPrice = 0.0
    var siteReceiptPrice = 0.0
    var doorReceiptPrice = 0.0
    var categoryId = 0
    var display = 0
}
