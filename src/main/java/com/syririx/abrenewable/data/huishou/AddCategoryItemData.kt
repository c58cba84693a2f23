/*
 * Request body pairing an integer pid with a category name.
 */
package com.syririx.abrenewable.data.huishou

class AddCategoryItemData {
    var pid = 0
    var name = ""
}
