/*
 * Response wrapper with code, nullable message and the nullable category item returned.
 */
package com.syririx.abrenewable.data.huishou

class AddCategoryResultBean{
    var code = 0
    var data: CategoriesDataItem? = null
    var msg: String? = ""
}
