/*
 * Lets callers push a selected site position without knowing which view model receives it.
 */
package com.syririx.abrenewable.livedata

interface ISiteViewModel {
    fun setSitePost(position: Int)
}
