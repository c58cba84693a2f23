/*
 * Category line item holding weights, prices, status and an edit flag, made Parcelable so it can
 * be written into a Parcel and rebuilt through CREATOR. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Both put firstCategoryId last, even though it is
 * declared second.
 */
package com.syririx.abrenewable.data.huishou

import android.os.Parcel
import android.os.Parcelable

class DetailsData() : Parcelable {
    var secondCategoryId = "0"
    var firstCategoryId = ""
    var secondCategoryName = ""
    /**
     * Defaults to -1.0 rather than 0.0; a value read from a Parcel overwrites it.
     */
    var siteReceiptPrice = -1.0
    var amount = 0.0
    var price = 0.0
    var firstAmount = 0.0
    var secondAmount = 0.0
    var status = 0
    var unit = 0
    var reweighting = 0
    var outboundPrice = 0.0
    @JvmField
    var isOpenEditStatus = 0
    var unitPrice = 0.0

    constructor(parcel: Parcel) : this() {
        secondCategoryId = parcel.readString().toString()
        secondCategoryName = parcel.readString().toString()
        amount = parcel.readDouble()
        price = parcel.readDouble()
        firstAmount = parcel.readDouble()
        secondAmount = parcel.readDouble()
        status = parcel.readInt()
        unit = parcel.readInt()
        reweighting = parcel.readInt()
        outboundPrice = parcel.readDouble()
        siteReceiptPrice = parcel.readDouble()
        isOpenEditStatus = parcel.readInt()
        unitPrice = parcel.readDouble()
        // Read last to match writeToParcel. Moving it next to its declaration in only one of the
        // two methods shifts every string and number read after it.
        firstCategoryId = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secondCategoryId)
        parcel.writeString(secondCategoryName)
        parcel.writeDouble(amount)
        parcel.writeDouble(price)
        parcel.writeDouble(firstAmount)
        parcel.writeDouble(secondAmount)
        parcel.writeInt(status)
        parcel.writeInt(unit)
        parcel.writeInt(reweighting)
        parcel.writeDouble(outboundPrice)
        parcel.writeDouble(siteReceiptPrice)
        parcel.writeInt(isOpenEditStatus)
        parcel.writeDouble(unitPrice)
        parcel.writeString(firstCategoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailsData> {
        override fun createFromParcel(parcel: Parcel): DetailsData {
            return DetailsData(parcel)
        }

        override fun newArray(size: Int): Array<DetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
