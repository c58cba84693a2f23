package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.huishou.CarNumber
import java.util.Arrays

class JieSuanDataViewModel : ViewModel() {
    /**
     * When the value is null, it is seeded with eight fresh CarNumber slots; the array stays nullable
     * so onCleared can blank it.
     */
    var list = MutableLiveData<Array<CarNumber?>>()
        get() {
            if (field.value == null) {
                field.setValue(arrayOf<CarNumber?>(CarNumber(), CarNumber(), CarNumber()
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
     * Nulls every slot so the CarNumber objects are released before the model goes away.
     */
    override fun onCleared() {
        list.value?.let { Arrays.fill(it, null) }
        super.onCleared()
    }
}
