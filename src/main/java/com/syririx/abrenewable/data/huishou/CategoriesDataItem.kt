/*
 * Category record made Parcelable so it can be written into a Parcel and rebuilt. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them. The CREATOR companion
 * hands that constructor to the framework, which calls it when unpacking.
 */
package com.syririx.abrenewable.data.huishou

import android.os.Parcel
import android.os.Parcelable

class CategoriesDataItem() : Parcelable {
    var prices: Price? = null
    var customerId = 0
    var id = ""
    var name: String? = ""
    var pid = ""
    var type = 1
    var unit = 1

    var redNum = 0

    /**
     * Reads back customerId, id, name, pid, type, unit and redNum in that order. Changing the
     * order in writeToParcel without changing it here misaligns every later field.
     */
    constructor(parcel: Parcel) : this() {
        customerId = parcel.readInt()
        id = parcel.readString().toString()
        name = parcel.readString()
        pid = parcel.readString().toString()
        type = parcel.readInt()
        unit = parcel.readInt()
        redNum = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customerId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pid)
        parcel.writeInt(type)
        parcel.writeInt(unit)
        parcel.writeInt(redNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoriesDataItem> {
        override fun createFromParcel(parcel: Parcel): CategoriesDataItem {
            return CategoriesDataItem(parcel)
        }

        override fun newArray(size: Int): Array<CategoriesDataItem?> {
            return arrayOfNulls(size)
        }
    }
}
