/*
 * Holds two nullable identifiers and writes them to an Android Parcel as two strings, which the
 * parcel constructor reads back in the same order.
 */
package com.bytedance.bpea.basics

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPoint(
    private val id: String?,
    private val businessId: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PrivacyPoint> {
        override fun createFromParcel(parcel: Parcel): PrivacyPoint {
            return PrivacyPoint(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(businessId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Swapping these reads would swap id and businessId; nulls survive the round trip because
     * writeString and readString both carry null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
}
