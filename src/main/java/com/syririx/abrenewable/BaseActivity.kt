/*
 * Colors the status bar from a subclass hook when the activity is created, and offers helpers that
 * switch status-bar icons to dark. onCreate calls getStatusBarColor, and any nonzero value gets
 * the same window flag changes that setStatusBarColor makes. statusBarLightMode tries two
 * reflection-based helpers in turn, then falls back to the platform light-status-bar flag, and
 * reports the route taken as 1, 2 or 3. showRequestFailed toasts a given message or a default one.
 */
package com.syririx.abrenewable

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.lang.reflect.Field

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Looks up a static bit constant and an instance int field on WindowManager.LayoutParams by
     * reflection, sets or clears that bit, and writes the attributes back. Returns true only if
     * every step succeeds; a null window or any exception, such as a missing field, yields false.
     */
    fun FlymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp: WindowManager.LayoutParams = window.getAttributes()
                val darkFlag: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.setAccessible(true)
                meizuFlags.setAccessible(true)
                // Static field, so the receiver is null.
                val bit: Int = darkFlag.getInt(null)
                var value: Int = meizuFlags.getInt(lp)
                // Other flags are kept: with bit 0x200 and value 0x201, dark gives 0x201 and light
                // gives 0x001.
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Changing lp has no effect until the attributes are set back on the window.
                window.setAttributes(lp)
                result = true
            } catch (e: Exception) {

            }
        }
        return result
    }

    /**
     * Subclass hook; 0 means onCreate leaves the status bar alone, so a color value of 0 cannot be
     * requested this way.
     */
    open fun getStatusBarColor(): Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color: Int = getStatusBarColor()
        if (0 != color) {
            val window: Window = getWindow()
            // The translucent flags must be cleared and bar-background drawing enabled, or the
            // status bar color does not show.
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(color)
        }
    }



    fun setStatusBarColor(color: Int) {
        val window: Window = getWindow()
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(color)
    }

    /**
     * Loads a LayoutParams class by name, reads its dark-mode flag and calls the window's
     * setExtraFlags(value, mask) by reflection. The mask limits the change to that flag, so
     * passing the flag sets it and passing 0 clears it. Returns true once that call succeeds, even
     * if the SDK step below fails; a missing class, field or method gives false.
     */
    fun MIUISetStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        val window: Window? = activity.getWindow()
        var result = false
        if (window != null) {
            val clazz: Class<out Window?> = window.javaClass
            try {
                var darkModeFlag = 0
                val layoutParams =
                    Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // Static field, so the object passed is ignored.
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
                }
                result = true

                // Android 6.0 及以上同时设置系统的浅色状态栏标志
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setSystemUiVisibility replaces the whole visibility flag set rather than
                    // adding one flag.
                    if (dark) {
                        activity.getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) //白底黑字
                    } else {
                        activity.getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
                    }
                }
            } catch (e: Exception) {

            }
        }
        return result
    }

    /**
     * Always asks for dark icons and stops at the first helper that succeeds. The fallback is not
     * checked, and below API 23 the light-status-bar flag has no effect, but 3 is returned anyway.
     */
    fun statusBarLightMode(activity: Activity): Int {
        var type = 0
        if (MIUISetStatusBarLightMode(activity, true)) {
            type = 1
        } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
            type = 2
        } else {
            activity.getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            type = 3
        }
        return type
    }

    fun showRequestFailed(msg: String?) {
        // A null or empty msg falls back to a generic network error text.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }
}
