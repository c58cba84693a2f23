/*
 * User that carries only a name, made Parcelable by hand; one string is written and the same
 * string is read back.
 */
package com.syririx.abrenewable.data.orderList

import android.os.Parcel
import android.os.Parcelable

class User() : Parcelable {
    var name: String = ""


    constructor(parcel: Parcel) : this() {
        name = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR becomes the static entry the framework looks up to rebuild a User; newArray returns
     * null slots.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }


}
