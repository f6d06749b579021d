/*
 * Bundles a privacy point with an array of privacy usages and flattens both into an Android
 * Parcel, delegating each nested object to its own CREATOR.
 */
package com.bytedance.bpea.basics

import android.os.Parcel
import android.os.Parcelable

data class PrivacyCert(
    val privacyPoint: PrivacyPoint?,
    val privacyUsages: Array<PrivacyUsage>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PrivacyCert> {
        override fun createFromParcel(parcel: Parcel): PrivacyCert {
            return PrivacyCert(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyCert?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(privacyPoint, flags)
        parcel.writeTypedArray(privacyUsages, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in write order; a null usage array comes back as null, and since the generated equals
     * compares arrays by reference, a copy holding a usage array does not equal its source.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PrivacyPoint::class.java.classLoader),
        parcel.createTypedArray(PrivacyUsage)
    )
}
