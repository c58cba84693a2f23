/*
 * Turns a Parcelable into bytes through a pooled Parcel, which is recycled even when writing
 * throws.
 */
package com.syririx.abrenewable.utils

import android.os.Parcel
import android.os.Parcelable

object SerializationUtils {

    fun serialize(obj: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            obj.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

}
