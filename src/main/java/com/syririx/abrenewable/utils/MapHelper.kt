/*
 * Haversine distance on a sphere of Earth's mean radius, 6371 km; each point is passed longitude
 * first, then latitude.
 */
package com.syririx.abrenewable.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object MapHelper {

    /** Great-circle (haversine) distance in metres between two points given in degrees. */
    fun distance(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        // For example, two points one degree of latitude apart give about 111195 m.
        return 2 * 6371000.0 * asin(sqrt(a))
    }
}
