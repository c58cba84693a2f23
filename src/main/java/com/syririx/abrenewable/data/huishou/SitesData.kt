package com.syririx.abrenewable.data.huishou

/**
 * One site or warehouse as the site lists return it.
 */
class SitesData(var id: Int, var name: String?)
