/*
 * Converts DeviceAreaResponse to and from a JSON object with deviceInfo and areaName strings,
 * sharing one string adapter for both. fromJson collects whatever keys appear and then calls the
 * constructor once, so absent keys stay null.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceAreaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceAreaResponse>() {

    /**
     * This order sets the indices 0 and 1 that fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceInfo", "areaName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceInfo")

    override fun fromJson(reader: JsonReader): DeviceAreaResponse {
        var deviceInfo: String? = null
        var areaName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls are accepted because both fields are nullable, and a repeated key
                // keeps its last value.
                0 -> deviceInfo = stringAdapter.fromJson(reader)
                1 -> areaName = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceAreaResponse(deviceInfo, areaName)
    }

    override fun toJson(writer: JsonWriter, response: DeviceAreaResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written in this order, and null fields are handed to the string
        // adapter as they are.
        writer.beginObject()
        writer.name("deviceInfo")
        stringAdapter.toJson(writer, response.deviceInfo)
        writer.name("areaName")
        stringAdapter.toJson(writer, response.areaName)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeviceAreaResponse").append(')')
    }
}
