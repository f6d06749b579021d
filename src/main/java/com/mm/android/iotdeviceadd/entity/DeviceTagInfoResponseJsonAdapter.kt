/*
 * Converts DeviceTagInfoResponse to and from a JSON object with code, productId and deviceId
 * strings, all handled by one shared string adapter. fromJson reads keys in any order, skips
 * unknown ones and builds the response once the object ends. toJson writes the three keys back in
 * a fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceTagInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceTagInfoResponse>() {

    /**
     * selectName returns 0, 1 or 2 according to this order, matching the when branches below, and
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "productId", "deviceId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): DeviceTagInfoResponse {
        var code: String? = null
        var productId: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each field accepts an explicit null or stays null when its key is absent, so no
                // field is required.
                0 -> code = stringAdapter.fromJson(reader)
                1 -> productId = stringAdapter.fromJson(reader)
                2 -> deviceId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceTagInfoResponse(code, productId, deviceId)
    }

    override fun toJson(writer: JsonWriter, response: DeviceTagInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("productId")
        stringAdapter.toJson(writer, response.productId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, response.deviceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DeviceTagInfoResponse").append(')')
    }
}
