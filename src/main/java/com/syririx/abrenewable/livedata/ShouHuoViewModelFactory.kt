/*
 * Creates ShouHuoViewModel for a ViewModelProvider, and throws IllegalArgumentException for any
 * other requested class.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShouHuoViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ShouHuoViewModel::class.java)) {
            // The cast holds because passing the check means T is ShouHuoViewModel or one of its
            // supertypes.
            return ShouHuoViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
