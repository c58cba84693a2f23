package com.syririx.abrenewable.livedata

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2
import com.syririx.abrenewable.data.TimeData

/**
 * Site, time and list state, plus receipt totals bound as observable fields.
 */
class DataViewModel: ViewModel(),ISiteViewModel {
    val sitePostion = a0_2<Int>()
    val dailyList = a0_2<String>()
    val rankingList = a0_2<String>()
    val categoryList = a0_2<String>()
    val firstCategoryListPos = a0_2<String>()
    val secondCategoryList = a0_2<String>()
    val timeData = a0_2<TimeData>()
    /**
     * Set to true by both setters below, so later code can tell a user-made change apart.
     */
    var isHand = false
    override fun setSitePost(position: Int) {
        // The flag is set before g() is called, so anything reacting to that call already sees
        // true.
        isHand = true
        sitePostion.g(position)
    }
    fun setTimeDate(date: TimeData) {
        isHand = true
        timeData.g(date)
    }

    var receiptAmount = ObservableField<String>()
    val receiptOrderCount = ObservableField<String>()
    val receiptPriceCount = ObservableField<String>()
    val receiptProfitCount = ObservableField<String>()

    val siteName = ObservableField<String>()
}
