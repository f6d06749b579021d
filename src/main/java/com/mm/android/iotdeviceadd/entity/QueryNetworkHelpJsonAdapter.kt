/*
 * Reads and writes QueryNetworkHelp as a JSON object with the keys helpTitle, helpUrlTitle and
 * helpUrl, all handled by one nullable string adapter. Every field is nullable and has no default,
 * so reading never fails on a missing or null key. Such a field simply stays null, and unknown
 * keys are skipped.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QueryNetworkHelpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryNetworkHelp>() {

    /**
     * The indices 0 to 2 that selectName returns follow this order and map to the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("helpTitle",
        "helpUrlTitle",
        "helpUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "helpTitle")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QueryNetworkHelp").append(')')
    }

    override fun fromJson(reader: JsonReader): QueryNetworkHelp {
        var helpTitle: String? = null
        var helpUrlTitle: String? = null
        var helpUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> helpTitle = nullableStringAdapter.fromJson(reader)
                1 -> helpUrlTitle = nullableStringAdapter.fromJson(reader)
                2 -> helpUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QueryNetworkHelp(
            helpTitle = helpTitle,
            helpUrlTitle = helpUrlTitle,
            helpUrl = helpUrl
        )
    }

    /**
     * A null object is rejected rather than written as JSON null; the same three keys are always
     * written, and a null field is passed on to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: QueryNetworkHelp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpTitle")
        nullableStringAdapter.toJson(writer, value.helpTitle)
        writer.name("helpUrlTitle")
        nullableStringAdapter.toJson(writer, value.helpUrlTitle)
        writer.name("helpUrl")
        nullableStringAdapter.toJson(writer, value.helpUrl)
        writer.endObject()
    }

}
