/*
 * Maps GetIotInfoByBindRequest to and from a JSON object with productId, deviceId and
 * currentBindFlow. fromJson walks the keys in whatever order they arrive, and a repeated key
 * overwrites the earlier value. It constructs the request once the object has been fully read.
 * toJson emits the three keys in a fixed order. The uri and timeOut of the result are fixed by the
 * constructor rather than read from JSON.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException

class GetIotInfoByBindRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetIotInfoByBindRequest>() {

    /**
     * The order matters: selectName yields 0 for productId, 1 for deviceId, 2 for currentBindFlow
     * and -1 for an unlisted key.
     */
    private val options = JsonReader.Options.of("productId", "deviceId", "currentBindFlow")

    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val deviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): GetIotInfoByBindRequest {

        reader.beginObject()
        var productId: String? = null
        var deviceId: String? = null
        var currentBindFlow: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = productIdAdapter.fromJson(reader)
                    // The adapter returns null for a JSON null. A required field then throws at
                    // once, naming the field and the reader's path.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                1 -> deviceId = deviceIdAdapter.fromJson(reader)
                2 -> {
                    // Both required fields are plain Strings, so the one String adapter serves
                    // both.
                    currentBindFlow = productIdAdapter.fromJson(reader)
                    if (currentBindFlow == null) {
                        throw Util.unexpectedNull("currentBindFlow", "currentBindFlow", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue, because the reader is still positioned
                    // on the unknown key's name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are reported here, after endObject. deviceId is passed through
        // as null when absent.
        return GetIotInfoByBindRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            deviceId =  deviceId,
            currentBindFlow = currentBindFlow
                ?: throw Util.missingProperty("currentBindFlow", "currentBindFlow", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetIotInfoByBindRequest?) {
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
        // A capacity of 45 matches the result: 21 prefix characters, 23 for the class name and 1
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("GetIotInfoByBindRequest").append(')')
        }
    }
}
