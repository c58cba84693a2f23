package com.syririx.abrenewable.utils

import android.content.Context
import android.content.res.Resources

/**
 * Screen sizes in pixels.
 */
object ScreenUtil {

    /** dp to px with the display's density, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * This reads the context's metrics, while dip2px reads the system's, and the two can differ.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
