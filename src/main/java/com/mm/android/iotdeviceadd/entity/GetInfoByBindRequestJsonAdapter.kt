/*
 * Converts GetInfoByBindRequest to and from a JSON object with the keys productId, deviceId and
 * currentBindFlow. fromJson reads keys in any order into locals and keeps the last value when a
 * key repeats. It builds the request only after the whole object is consumed. toJson writes the
 * same three keys in a fixed order. The uri and timeOut of a parsed request come from the
 * constructor, never from the JSON.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException

class GetInfoByBindRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfoByBindRequest>() {

    /**
     * selectName returns the position in this list, so productId is 0, deviceId is 1,
     * currentBindFlow is 2, and any other key is -1.
     */
    private val options = JsonReader.Options.of("productId", "deviceId", "currentBindFlow")

    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val deviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): GetInfoByBindRequest {

        reader.beginObject()
        var productId: String? = null
        var deviceId: String? = null
        var currentBindFlow: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = productIdAdapter.fromJson(reader)
                    // A JSON null makes the adapter return null. For a required field that fails
                    // right here, before the missing-property check after the loop.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                1 -> deviceId = deviceIdAdapter.fromJson(reader)
                2 -> {
                    // The productId adapter is reused because currentBindFlow is also a non-null
                    // String.
                    currentBindFlow = productIdAdapter.fromJson(reader)
                    if (currentBindFlow == null) {
                        throw Util.unexpectedNull("currentBindFlow", "currentBindFlow", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are caught only here, after endObject. deviceId stays null when its
        // key is missing or its value is null.
        return GetInfoByBindRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            deviceId =  deviceId,
            currentBindFlow = currentBindFlow
                ?: throw Util.missingProperty("currentBindFlow", "currentBindFlow", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetInfoByBindRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("deviceId")
        deviceIdAdapter.toJson(writer, value.deviceId)
        writer.name("currentBindFlow")
        productIdAdapter.toJson(writer, value.currentBindFlow)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for
        // the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("GetInfoByBindRequest").append(')')
        }
    }
}
