/*
 * Reports the device maker and model, and asks the system LocationManager whether GPS or network
 * location providers exist and whether they are enabled. Every check gets LocationManager from the
 * given Context and returns false when it is unavailable.
 */
package com.syririx.abrenewable.utils

import android.content.Context
import android.location.LocationManager
import android.os.Build

object DevicesUtils {

    /**
     *硬件制造商信息
     *
     * @return
     */
    val deviceInfo: String
        get() = (Build.MANUFACTURER + " , " + Build.MODEL + " , 3.0")

    /**
     *判断是否有gps硬件设备
     *
     * @return
     */
    fun hasGPSDevice(context: Context): Boolean {
        // The nullable cast with ?: return false turns a missing location service into false
        // instead of a cast failure.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        val providers = locationManager.allProviders
        // allProviders lists the providers present whether or not they are enabled, so this
        // answers whether the device has the provider, not what the user has switched on.
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    /**
     *判断是否有网络定位硬件设备
     *
     * @return
     */
    fun hasNetWorkDevice(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        val providers = locationManager.allProviders
        return providers.contains(LocationManager.NETWORK_PROVIDER)
    }

    fun isGPSProviderEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // isProviderEnabled reflects the current setting, so it can be false even when
        // hasGPSDevice returns true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isNetWorkProviderEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
