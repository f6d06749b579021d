/*
 * Converts IotSearchFilter to and from a JSON object with the single key "filters". The nested
 * value goes to the Filter adapter that Moshi resolves for IotSearchFilter.Filter. fromJson skips
 * any other key and leaves filters null when the key is absent. toJson always writes the "filters"
 * name and lets the delegate handle a null value.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class IotSearchFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IotSearchFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filters")
    private val filterAdapter: JsonAdapter<IotSearchFilter.Filter?> =
            moshi.adapter(IotSearchFilter.Filter::class.java, emptySet(), "filters")

    override fun fromJson(reader: JsonReader): IotSearchFilter? {
        reader.beginObject()
        var filters: IotSearchFilter.Filter? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "filters" key replaces the value read earlier.
                0 -> filters = filterAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IotSearchFilter(
                filters = filters
        )
    }

    override fun toJson(writer: JsonWriter, value: IotSearchFilter?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("filters")
        filterAdapter.toJson(writer, value!!.filters)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 matches "GeneratedJsonAdapter(IotSearchFilter)": 21 + 15 + 1 characters.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("IotSearchFilter").append(')')
        return sb.toString()
    }
}
