/*
 * Holds an optional Uri, a name and an integer id, and makes the three Parcelable by writing and
 * reading them in one fixed order.
 */
package com.syririx.abrenewable.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PicURI(
    val uri: Uri?,
    val name: String,
    val id: Int =-1
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so changing either order
     * breaks reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString().toString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<PicURI> {
        override fun createFromParcel(parcel: Parcel): PicURI {
            return PicURI(parcel)
        }

        override fun newArray(size: Int): Array<PicURI?> {
            return arrayOfNulls(size)
        }
    }
}
