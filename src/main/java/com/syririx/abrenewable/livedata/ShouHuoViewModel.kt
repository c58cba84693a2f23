package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2
import com.syririx.abrenewable.data.huishou.CarNumber
import com.syririx.abrenewable.data.huishou.CategoriesDataItem

class ShouHuoViewModel : ViewModel(), ISiteViewModel {
    var position = a0_2<String>()
    val siteFormState = a0_2<Int>()
    val detailsData = a0_2<String>()
    var positionByChange = a0_2<Int>()

    /**
     * When c() gives null, it is seeded with eight fresh CarNumber slots, the same count
     * JieSuanDataViewModel uses.
     */
    var list = a0_2<Array<CarNumber?>>()
        get() {
            if (field.c() == null) {
                field.g(arrayOf<CarNumber?>(CarNumber(), CarNumber(), CarNumber()
                    , CarNumber(), CarNumber(), CarNumber(), CarNumber(), CarNumber()))
            }
            return field
        }
    /**
     * Both name lists are created lazily as empty lists, so readers never start from null.
     */
    var picNameList2 = a0_2<ArrayList<String>>()
        get() {
            if (field.c() == null) {
                field.g(ArrayList<String>())
            }
            return field
        }

    var picNameListForGoodsAttach = a0_2<ArrayList<String>>()
        get() {
            if (field.c() == null) {
                field.g(ArrayList<String>())
            }
            return field
        }

    var firstCategoriesDataItem = a0_2<ArrayList<CategoriesDataItem>>()

    var secondCategoriesDataItem = a0_2<ArrayList<CategoriesDataItem>>()

    /**
     * Pairs a first-level category list with a selected index, which starts at 0.
     */
    class FirstCategoryData {
        var list: ArrayList<CategoriesDataItem>? = null
        var pos = 0
    }

    /**
     * Only the form state is updated; position and positionByChange are left unchanged.
     */
    override fun setSitePost(position: Int) {
        siteFormState.g(position)
    }
}
