/*
 * Holds one receipt with its detail lines and copies it through an Android Parcel by hand. The
 * Parcel constructor reads the fields in the same order and with the same types that writeToParcel
 * writes them: id, siteId, numberplate, type, remark, status, details. Changing one side without
 * the other shifts every later read. CREATOR is the entry point the framework uses to rebuild
 * instances.
 */
package com.syririx.abrenewable.data.huishou

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class ReceiptData() : Parcelable {
    var id: String? = null
    var siteId: Int = 0
    var numberplate: String = ""
    var type: Int = 1
    var remark: String = ""
    var status: Int = 0
    var details: ArrayList<DetailsData> = ArrayList()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        siteId = parcel.readInt()
        numberplate = parcel.readString().toString()
        type = parcel.readInt()
        remark = parcel.readString().toString()
        status = parcel.readInt()
        // Elements are rebuilt with DetailsData's class loader. The non-null cast relies on
        // writeToParcel always writing the non-null details field.
        details = parcel.readArrayList(DetailsData::class.java.classLoader) as ArrayList<DetailsData>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(siteId)
        parcel.writeString(numberplate)
        parcel.writeInt(type)
        parcel.writeString(remark)
        parcel.writeInt(status)
        parcel.writeList(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiptData> {
        override fun createFromParcel(parcel: Parcel): ReceiptData {
            return ReceiptData(parcel)
        }

        override fun newArray(size: Int): Array<ReceiptData?> {
            return arrayOfNulls(size)
        }
    }


}
