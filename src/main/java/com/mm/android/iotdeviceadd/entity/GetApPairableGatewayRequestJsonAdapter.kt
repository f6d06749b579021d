/*
 * Reads and writes GetApPairableGatewayRequest as a JSON object with the single key productId,
 * skipping other keys on read. productId is required, so reading fails if it is null or absent.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("KotlinConstantConditions", "DEPRECATION", "unused", "SpellCheckingInspection")
class GetApPairableGatewayRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetApPairableGatewayRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): GetApPairableGatewayRequest {
        reader.beginObject()
        var productId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null productId throws JsonDataException at this point.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
            }
        }
        reader.endObject()
        // An absent key leaves productId null, so the missing-property error is raised only after
        // the whole object has been consumed.
        return GetApPairableGatewayRequest(productId ?: throw Util.missingProperty("productId", "productId",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetApPairableGatewayRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        // Only productId is written; nothing else held by the request object reaches the JSON.
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length of the resulting string.
     */
    override fun toString(): String = StringBuilder(49)
            .append("GeneratedJsonAdapter(")
            .append("GetApPairableGatewayRequest")
            .append(')')
            .toString()
}
