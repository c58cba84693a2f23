/*
 * Immutable attachment entry listed by an order detail, made Parcelable by hand.
 */
package com.syririx.abrenewable.data.orderList

import android.os.Parcel
import android.os.Parcelable

/**
 * 描述 订单详情 商品/其他 附件列表 列表数据
 */
class AttachsData(
    val id: Int,
    val name: String,
    val orderId: String,
    val type: Int,
    val url: String
) : Parcelable {
    /**
     * Reads back id, name, orderId, type and url in the same order that writeToParcel writes them;
     * any reordering corrupts every field after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(orderId)
        parcel.writeInt(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point the framework uses to rebuild instances; newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<AttachsData> {
        override fun createFromParcel(parcel: Parcel): AttachsData {
            return AttachsData(parcel)
        }

        override fun newArray(size: Int): Array<AttachsData?> {
            return arrayOfNulls(size)
        }
    }
}
