/*
 * Maps IotSearchFilter.Filter to and from a JSON object with the keys mac, sn and pid. The mac
 * value goes through a Moshi adapter for List<String>, built with Types.newParameterizedType so
 * that the element type is kept despite erasure. sn and pid share one String adapter. fromJson
 * fills only the keys it finds and skips unknown ones, and toJson writes all three names in a
 * fixed order.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects

class IotSearchFilter_FilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IotSearchFilter.Filter>() {
    /**
     * Positions 0, 1 and 2 select the mac, sn and pid branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mac", "sn", "pid")
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "mac")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "sn")

    override fun fromJson(reader: JsonReader): IotSearchFilter.Filter? {
        reader.beginObject()
        var mac: List<String>? = null
        var sn: String? = null
        var pid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array gives an empty list, but a missing mac key leaves mac null,
                // so the two cases stay distinct.
                0 -> mac = listOfStringAdapter.fromJson(reader)
                1 -> sn = stringAdapter.fromJson(reader)
                2 -> pid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IotSearchFilter.Filter(
                mac = mac,
                sn = sn,
                pid = pid
        )
    }

    override fun toJson(writer: JsonWriter, value: IotSearchFilter.Filter?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mac")
        listOfStringAdapter.toJson(writer, value!!.mac)
        writer.name("sn")
        stringAdapter.toJson(writer, value.sn)
        writer.name("pid")
        stringAdapter.toJson(writer, value.pid)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 for the prefix + 22 for "IotSearchFilter.Filter" + 1 for the closing
        // parenthesis.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("IotSearchFilter.Filter").append(')')
        return sb.toString()
    }
}
