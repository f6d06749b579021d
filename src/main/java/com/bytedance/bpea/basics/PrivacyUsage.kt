/*
 * Describes one use of a data type under an optional policy, writing three strings and then the
 * nested policy, which the parcel constructor reads back in the same order.
 */
package com.bytedance.bpea.basics

import android.os.Parcel
import android.os.Parcelable

data class PrivacyUsage(
    val uuid: String?,
    val dataType: String?,
    val usage: String?,
    val privacyPolicy: PrivacyPolicy?,
    val conditions: List<*>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PrivacyUsage> {
        override fun createFromParcel(parcel: Parcel): PrivacyUsage {
            return PrivacyUsage(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyUsage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(dataType)
        parcel.writeString(usage)
        // Because conditions is part of the generated equals, a usage with non-null conditions is
        // not equal to its parcelled copy.
        parcel.writeParcelable(privacyPolicy, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Conditions are not written to the parcel, so they are restored as null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PrivacyPolicy::class.java.classLoader),
        null
    )
}
