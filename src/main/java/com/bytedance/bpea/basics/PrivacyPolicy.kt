/*
 * Holds a nullable uuid and statement and parcels them as two strings read back in write order, so
 * a policy can nest inside a parcelled usage.
 */
package com.bytedance.bpea.basics

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPolicy(
    private val uuid: String?,
    private val statement: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PrivacyPolicy> {
        override fun createFromParcel(parcel: Parcel): PrivacyPolicy {
            return PrivacyPolicy(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyPolicy?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(statement)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both fields are private, yet the generated equals and hashCode still compare them, so a
     * round-tripped policy equals its source.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
}
