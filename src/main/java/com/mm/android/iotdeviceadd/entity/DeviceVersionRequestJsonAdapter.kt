/*
 * Reads and writes DeviceVersionRequest as a JSON object with productId and deviceId keys,
 * skipping any other keys on input. productId is required: a JSON null fails while its value is
 * read, and an absent key fails after the object ends. deviceId may be absent or null.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceVersionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceVersionRequest>() {
    /**
     * Index 0 is productId and index 1 is deviceId in fromJson's when, so the order here matters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "deviceId")

    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val deviceIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun toString(): String = "GeneratedJsonAdapter(" +
        "DeviceVersionRequest" +
        ")"

    override fun fromJson(reader: JsonReader): DeviceVersionRequest {
        var productId: String? = null
        var deviceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                1 -> deviceId = deviceIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: {"productId":"p"} gives productId "p" and deviceId null, while {"deviceId":"d"}
        // throws missingProperty for productId.
        return DeviceVersionRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId",
                reader),
            deviceId = deviceId
        )
    }

    /**
     * A null request is rejected rather than written as JSON null; that case needs the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceVersionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("deviceId")
        deviceIdAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
