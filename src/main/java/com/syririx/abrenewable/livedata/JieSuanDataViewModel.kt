package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2
import com.syririx.abrenewable.data.huishou.CarNumber
import java.util.Arrays

class JieSuanDataViewModel : ViewModel() {
    /**
     * When c() gives null, it is seeded with eight fresh CarNumber slots; the array stays nullable
     * so onCleared can blank it.
     */
    var list = a0_2<Array<CarNumber?>>()
        get() {
            if (field.c() == null) {
                field.g(arrayOf<CarNumber?>(CarNumber(), CarNumber(), CarNumber()
                    , CarNumber(), CarNumber(), CarNumber(), CarNumber(), CarNumber()))
            }
            return field
        }
    var picNameList2 = a0_2<ArrayList<String>>()
        get() {
            if (field.c() == null) {
                field.g(ArrayList<String>())
            }
            return field
        }

    /**
     * Nulls every slot so the CarNumber objects are released before the model goes away.
     */
    override fun onCleared() {
        list.c()?.let { Arrays.fill(it, null) }
        super.onCleared()
    }
}
