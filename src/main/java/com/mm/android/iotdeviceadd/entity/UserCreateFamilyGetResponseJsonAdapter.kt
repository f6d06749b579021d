/*
 * Converts between a JSON object and UserCreateFamilyGetResponse, handling only its families
 * field. fromJson walks the object's names, hands the families value to a list adapter obtained
 * from Moshi and skips every other name. toJson always writes the single families field through
 * that same list adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserCreateFamilyGetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserCreateFamilyGetResponse>() {
    /**
     * selectName returns 0 for families and -1 for any other name, so the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("families")

    private val familiesAdapter: JsonAdapter<List<Family>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Family::class.java),
            emptySet(),
            "families"
        )

    override fun fromJson(reader: JsonReader): UserCreateFamilyGetResponse {
        // Stays null when the key is missing, so an object without families yields a response
        // whose families is null.
        var families: List<Family>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> families = familiesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserCreateFamilyGetResponse(families)
    }

    override fun toJson(writer: JsonWriter, value_: UserCreateFamilyGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("families")
        familiesAdapter.toJson(writer, value_.families)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UserCreateFamilyGetResponse").append(')')
    }
}
