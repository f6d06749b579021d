/*
 * Converts DeviceTagInfoRequest to and from a JSON object holding only productId and deviceId,
 * both read and written through one shared string adapter. fromJson gathers the two values,
 * ignores unknown keys and builds the request through its constructor, so the string passed to
 * BaseRequest is set by the class rather than by the JSON.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceTagInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceTagInfoRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "deviceId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): DeviceTagInfoRequest {
        var productId: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing value leaves the field null, and a duplicate key overwrites
                // the earlier value.
                0 -> productId = stringAdapter.fromJson(reader)
                1 -> deviceId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceTagInfoRequest(productId, deviceId)
    }

    override fun toJson(writer: JsonWriter, request: DeviceTagInfoRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only the two data class fields are emitted, always in this order.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, request.productId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, request.deviceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeviceTagInfoRequest").append(')')
    }
}
