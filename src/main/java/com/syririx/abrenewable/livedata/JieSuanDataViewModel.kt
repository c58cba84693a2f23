/*
 * Holds two lazily seeded observables: a fixed array of CarNumber slots and a growable list of
 * PicURI entries. Each getter fills a null value on first read. That read calls setValue, so it
 * must run on the main thread, and observers then receive the seeded value instead of null.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.huishou.CarNumber

class JieSuanDataViewModel : ViewModel() {
    /**
     * When the value is null, it is seeded with eight fresh CarNumber slots.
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
}
