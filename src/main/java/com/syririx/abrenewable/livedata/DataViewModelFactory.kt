/*
 * Creates DataViewModel for a ViewModelProvider, and throws IllegalArgumentException for any other
 * requested class.
 */
package com.syririx.abrenewable.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DataViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DataViewModel::class.java)) {
            // The cast holds because passing the check means T is DataViewModel or one of its
            // supertypes.
            return DataViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
