/*
 * Pairs an optional description with an optional language value; instances are equal when both
 * fields match, and the hash is desc's hash times 31 plus language's, with null counting as 0.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultiLanguageAttention constructor(
    val desc: String?,

    val language: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiLanguageAttention) return false
        if (desc != other.desc) return false
        if (language != other.language) return false

        return true
    }

    override fun hashCode(): Int {
        var p = desc?.hashCode()?:0
        p *= 31
        p += language?.hashCode()?:0
        return p
    }

    override fun toString(): String = "MultiLanguageAttention(desc=$desc, language=$language)"
}
