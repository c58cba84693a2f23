package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2

/**
 * Holds the row strings shown for an article.
 */
class ArticleViewModel: ViewModel() {
    private val rowListData = a0_2<ArrayList<String>>()
    val rowList: a0_2<ArrayList<String>>
        get() {
            if (rowListData.c() == null) {
                rowListData.g(ArrayList())
            }
            return rowListData
        }
}
