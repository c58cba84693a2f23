package com.syririx.abrenewable.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtil {

    /** Hides the keyboard from the activity's focused view, if any. */
    fun hideSoftKeyboard(activity: Activity) {
        // Without a focused view nothing is hidden.
        activity.currentFocus?.let { hideSoftKeyboard(activity, listOf(it)) }
    }

    /** Hides the keyboard from each of the views' windows. */
    @JvmStatic
    fun hideSoftKeyboard(context: Context, views: List<View>) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (view in views) {
            // Flag 0 hides the keyboard even when it was shown explicitly, not only implicitly.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
