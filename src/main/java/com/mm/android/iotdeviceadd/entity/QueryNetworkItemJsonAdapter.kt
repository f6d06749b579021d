/*
 * Maps QueryNetworkItem to and from a JSON object with a required communicate string and a
 * required units list. The list is read and written by an adapter built for
 * List<QueryNetworkUnits>.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QueryNetworkItemJsonAdapter(moshi: Moshi) : JsonAdapter<QueryNetworkItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "communicate",
        "units"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "communicate")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi picks an adapter for
     * QueryNetworkUnits elements rather than for a raw List.
     */
    private val unitsAdapter: JsonAdapter<List<QueryNetworkUnits>> = moshi.adapter<List<QueryNetworkUnits>>(
            Types.newParameterizedType(List::class.java, QueryNetworkUnits::class.java),
            emptySet<Annotation>(), "units")

    /**
     * Both keys are required. A JSON null for either throws unexpectedNull when it is read, and a
     * missing key throws missingProperty after the object ends. Unknown keys are skipped together
     * with their whole value, nested or not.
     */
    override fun fromJson(reader: JsonReader): QueryNetworkItem {
        var communicate: String? = null
        var units: List<QueryNetworkUnits>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> communicate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("communicate", "communicate", reader)
                1 -> units = unitsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("units", "units", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QueryNetworkItem(
            communicate = communicate ?: throw Util.missingProperty("communicate", "communicate", reader),
            units = units ?: throw Util.missingProperty("units", "units", reader)
        )
    }

    /**
     * Writes communicate before units; a null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: QueryNetworkItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("communicate")
        stringAdapter.toJson(writer, value.communicate)
        writer.name("units")
        unitsAdapter.toJson(writer, value.units)
        writer.endObject()
    }

    /**
     * 38 is 21 + 16 + 1, the exact length of the text built here.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QueryNetworkItem").append(')')
    }
}
