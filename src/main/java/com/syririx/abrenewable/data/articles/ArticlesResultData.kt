/*
 * Models an articles response with a message, a code and an optional page of rows, each row being
 * one record of text fields.
 */
package com.syririx.abrenewable.data.articles

import java.util.ArrayList

class ArticlesResultData {
    var msg: String=""
    var code: Int=0
    var data: Data?=null

    data class Data(
        val page: Int,
        val total: Int,
        var rows: ArrayList<Row> = arrayListOf()
    )

    /**
     * Image, telephone and link default to empty text when not given.
     */
    data class Row(
        val createAt: String,
        val description: String,
        val id: String,
        val address: String,
        val username: String,
        var image: String = "",
        var telephone: String = "",
        var link: String = "",
    )
}
