/*
 * Order-creation response made Parcelable, so its code, message and nested order row can be
 * written into a Parcel and rebuilt through CREATOR.
 */
package com.syririx.abrenewable.data.huishou

import android.os.Parcel
import android.os.Parcelable

import com.syririx.abrenewable.data.orderList.OrdersRows

class CreateOrderResult() : Parcelable {
    var code = 0
    var msg = ""
    var data: OrdersRows? = null


    constructor(parcel: Parcel) : this() {
        code = parcel.readInt()
        msg = parcel.readString().toString()
        // The nested row is read with the OrdersRows class loader. OrdersRows must itself be
        // Parcelable for writeParcelable to accept it. A null written by writeParcelable comes
        // back as null.
        data = parcel.readParcelable(OrdersRows::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderResult> {
        override fun createFromParcel(parcel: Parcel): CreateOrderResult {
            return CreateOrderResult(parcel)
        }

        override fun newArray(size: Int): Array<CreateOrderResult?> {
            return arrayOfNulls(size)
        }
    }
}
