/*
 * Keeps one observable integer, the site position, which setSitePost publishes synchronously
 * through setValue.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ChuHuoViewModel: ViewModel(),ISiteViewModel {
    val siteFormState = MutableLiveData<Int>()
    override fun setSitePost(position: Int) {
        siteFormState.setValue(position)
    }
}
