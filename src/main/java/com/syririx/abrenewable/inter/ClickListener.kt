/*
 * Callback contract that passes the clicked view and its position for both plain and long clicks.
 */
package com.syririx.abrenewable.inter

import android.view.View

interface ClickListener {
    fun onClick(view: View,pos:Int)
    fun onLongClick(view: View,pos:Int)
}
