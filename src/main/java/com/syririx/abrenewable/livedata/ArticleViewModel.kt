/*
 * Holds one observable list of article rows. The rowList getter puts an empty ArrayList in place
 * of a null value before returning, and that first read must run on the main thread because it
 * uses setValue.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syririx.abrenewable.data.articles.ArticlesResultData

class ArticleViewModel: ViewModel() {
    private val rowListData = MutableLiveData<ArrayList<ArticlesResultData.Row>>()
    val rowList: MutableLiveData<ArrayList<ArticlesResultData.Row>>
        get() {
            if (rowListData.value == null) {
                rowListData.setValue(ArrayList())
            }
            return rowListData
        }
}
