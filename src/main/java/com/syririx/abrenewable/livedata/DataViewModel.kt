/*
 * Holds a site position, a TimeData value, several summary lists and a category index as LiveData,
 * plus string fields for binding. Both setters raise isHand before they publish, so observers can
 * tell those changes apart from values written straight into the LiveData fields.
 */
package com.syririx.abrenewable.livedata

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syririx.abrenewable.data.TimeData
import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import com.syririx.abrenewable.data.baobiao.ReceiptUserData
import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData

class DataViewModel: ViewModel(),ISiteViewModel {
    val sitePostion = MutableLiveData<Int>()
    /**
     * These list types accept null, so observers of this list and the next three must handle a
     * null value.
     */
    val dailyList = MutableLiveData<ArrayList<ReceiptDailyResultData.Data>?>()
    val rankingList = MutableLiveData<ArrayList<ReceiptUserData.Data>?>()
    val categoryList = MutableLiveData<ArrayList<CategorySummaryResultData.Data>?>()
    /**
     * This index is stored apart from categoryList, and nothing here checks it against that list's
     * size.
     */
    val firstCategoryListPos = MutableLiveData<Int>()
    val secondCategoryList = MutableLiveData<ArrayList<SecondCategorySummaryResultData.Data>?>()
    val timeData = MutableLiveData<TimeData>()
    /**
     * Once either setter runs, the flag stays true, because this class never sets it back to
     * false.
     */
    var isHand = false
    override fun setSitePost(position: Int) {
        // The flag is set before the value is set, so anything reacting to that call already sees
        // true.
        isHand = true
        sitePostion.setValue(position)
    }
    fun setTimeDate(date: TimeData) {
        // The flag is raised before the TimeData is published, in the same order setSitePost uses.
        isHand = true
        timeData.setValue(date)
    }

    /**
     * It is declared var, unlike its neighbours, so the ObservableField instance itself can be
     * replaced.
     */
    var receiptAmount = ObservableField<String>()
    val receiptOrderCount = ObservableField<String>()
    val receiptPriceCount = ObservableField<String>()
    val receiptProfitCount = ObservableField<String>()

    val siteName = ObservableField<String>()
}
