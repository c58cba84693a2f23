/*
 * One order from the order list, made Parcelable by hand so it can be passed as a whole. The
 * Parcel constructor must read fields in the same order and with the same types that writeToParcel
 * writes them. CREATOR rebuilds instances through that constructor, so both methods have to change
 * together whenever a field is added.
 */
package com.syririx.abrenewable.data.orderList

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * 描述 订单信息
 */
class OrdersRows() : Parcelable {
    var amount: Double = 0.0
    var createAt: String = ""
    var customerId: Int = 0
    var id: String = "0"
    var price: Double = 0.0
    var profit: Double = 0.0
    var siteId: Int = 0
    var status: Int = 0
    var title: String = ""
    var userId: Int = 0
    var goods: ArrayList<String>? = null
    var remark: String = ""
    var type: Int = 0
    var site: Site? = null
    var user: User? = null
    var numberplate: String = ""
    var quality: Int = 0
    var attachDesc: String = ""
    var goodsAttachs: ArrayList<AttachsData>? = null
    var remarkAttachs: ArrayList<AttachsData>? = null
    var warehouse: Warehouse? = null

    /**
     * Doubles, ints and strings alternate here exactly as they are written below. Calling readInt
     * where a double was written would misalign every later field.
     */
    constructor(parcel: Parcel) : this() {
        amount = parcel.readDouble()
        createAt = parcel.readString().toString()
        customerId = parcel.readInt()
        id = parcel.readString().toString()
        price = parcel.readDouble()
        profit = parcel.readDouble()
        siteId = parcel.readInt()
        status = parcel.readInt()
        title = parcel.readString().toString()
        userId = parcel.readInt()
        // writeList writes a null list as a marker that readArrayList turns back into null, which
        // is why the cast keeps the nullable type.
        goods = parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?
        remark = parcel.readString().toString()
        type = parcel.readInt()
        numberplate = parcel.readString().toString()
        quality = parcel.readInt()
        attachDesc = parcel.readString().toString()


    }

    /**
     * To add a field, append it here and read it at the matching point in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(createAt)
        parcel.writeInt(customerId)
        parcel.writeString(id)
        parcel.writeDouble(price)
        parcel.writeDouble(profit)
        parcel.writeInt(siteId)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(userId)
        parcel.writeList(goods)
        parcel.writeString(remark)
        parcel.writeInt(type)
        parcel.writeString(numberplate)
        parcel.writeInt(quality)
        parcel.writeString(attachDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersRows> {
        override fun createFromParcel(parcel: Parcel): OrdersRows {
            return OrdersRows(parcel)
        }

        override fun newArray(size: Int): Array<OrdersRows?> {
            return arrayOfNulls(size)
        }
    }
}
