/*
 * Holds a reply's optional status string and percent, both defaulting to null; equality and
 * hashing compare both fields, e.g. status null and percent 5 hash to 0*31+5 = 5.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IotTransferResponse constructor(
    val status: String? = null,

    val percent: Int? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IotTransferResponse) return false
        if (status != other.status) return false
        if (percent != other.percent) return false

        return true
    }

    override fun hashCode(): Int {
        var p = status?.hashCode()?:0
        p *= 31
        p += percent?.hashCode()?:0
        return p
    }

    override fun toString(): String = "IotTransferResponse(status=$status, percent=$percent)"
}
