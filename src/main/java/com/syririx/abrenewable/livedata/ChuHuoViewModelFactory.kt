/*
 * Creates ChuHuoViewModel for a ViewModelProvider, and throws IllegalArgumentException for any
 * other requested class.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChuHuoViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChuHuoViewModel::class.java)) {
            // The unchecked cast holds because the check above means T is ChuHuoViewModel or a
            // supertype of it.
            return ChuHuoViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
