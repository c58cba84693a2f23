/*
 * Site with an id and a name, made Parcelable by hand.
 */
package com.syririx.abrenewable.data.orderList

import android.os.Parcel
import android.os.Parcelable

class Site() : Parcelable {
    var id: Int = 0
    var name: String = ""

    /**
     * Reads id and then name, matching writeToParcel; toString() gives the non-null String that
     * the property needs.
     */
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
     * CREATOR becomes the static entry the framework looks up to rebuild a Site from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Site> {
        override fun createFromParcel(parcel: Parcel): Site {
            return Site(parcel)
        }

        override fun newArray(size: Int): Array<Site?> {
            return arrayOfNulls(size)
        }
    }

}
