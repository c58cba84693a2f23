package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2

/**
 * Records the chosen site position for this screen.
 */
class ChuHuoViewModel: ViewModel(),ISiteViewModel {
    val siteFormState = a0_2<Int>()
    override fun setSitePost(position: Int) {
        siteFormState.g(position)
    }
}
