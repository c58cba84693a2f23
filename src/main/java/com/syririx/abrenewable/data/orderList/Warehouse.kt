/*
 * Holds a warehouse's numeric id and name and lets them travel through a Parcel; the Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so the two must change
 * together.
 */
package com.syririx.abrenewable.data.orderList

import android.os.Parcel
import android.os.Parcelable

class Warehouse() : Parcelable {
    var id: Int = 0
    var name: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding a Warehouse from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Warehouse> {
        override fun createFromParcel(parcel: Parcel): Warehouse {
            return Warehouse(parcel)
        }

        override fun newArray(size: Int): Array<Warehouse?> {
            return arrayOfNulls(size)
        }
    }
}
