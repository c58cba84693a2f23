/*
 * Holds indices, details data, an array of CarNumber slots, two PicURI lists and two category
 * selections as LiveData. The three getter-backed fields seed a null value on first read through
 * setValue, so that read must run on the main thread. setSitePost writes only siteFormState, so
 * callers set position and positionByChange directly.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syririx.abrenewable.data.huishou.CarNumber
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.huishou.CategoriesDataItem
import com.syririx.abrenewable.data.huishou.DetailsData

class ShouHuoViewModel : ViewModel(), ISiteViewModel {
    var position = MutableLiveData<Int>()
    val siteFormState = MutableLiveData<Int>()
    val detailsData = MutableLiveData<DetailsData>()
    var positionByChange = MutableLiveData<Int>()

    /**
     * When the value is null, it is seeded with eight fresh CarNumber slots, the same count
     * JieSuanDataViewModel uses.
     */
    var list = MutableLiveData<Array<CarNumber>>()
        get() {
            if (field.value == null) {
                field.setValue(arrayOf(CarNumber(), CarNumber(), CarNumber()
                    , CarNumber(), CarNumber(), CarNumber(), CarNumber(), CarNumber()))
            }
            return field
        }
    var picNameList2 = MutableLiveData<ArrayList<PicURI>>()
        get() {
            if (field.value == null) {
                field.setValue(ArrayList())
            }
            return field
        }

    /**
     * This list is separate from picNameList2, so adding to one never changes the other.
     */
    var picNameListForGoodsAttach = MutableLiveData<ArrayList<PicURI>>()
        get() {
            if (field.value == null) {
                field.setValue(ArrayList())
            }
            return field
        }

    var firstCategoriesDataItem = MutableLiveData<FirstCategoryData>()

    /**
     * It reuses FirstCategoryData, so the second level also carries a list and a selected index.
     */
    var secondCategoriesDataItem = MutableLiveData<FirstCategoryData>()

    /**
     * Pairs a category list with a selected index. pos starts at 0 and is never checked against
     * list, which itself may be null.
     */
    class FirstCategoryData {
        var list: ArrayList<CategoriesDataItem>? = null
        var pos = 0
    }

    override fun setSitePost(position: Int) {
        siteFormState.setValue(position)
    }
}
