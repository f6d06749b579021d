/*
 * Converts QueryNetworkIntroductionRequest to and from a JSON object with exactly three required
 * string keys, all handled by one String adapter. Only the three declared properties are written,
 * so toJson emits nothing besides language, productId and communicate.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QueryNetworkIntroductionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<QueryNetworkIntroductionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language",
        "productId",
        "communicate"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "language")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. An explicit
     * JSON null throws unexpectedNull at once. A key that never appears leaves its local variable
     * null, and missingProperty is thrown after endObject.
     */
    override fun fromJson(reader: JsonReader): QueryNetworkIntroductionRequest {
        var language: String? = null
        var productId: String? = null
        var communicate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("language", "language", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productId", "productId", reader)
                2 -> communicate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("communicate", "communicate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in declaration order, so when both language and communicate are
        // missing the error names language.
        return QueryNetworkIntroductionRequest(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            communicate = communicate ?: throw Util.missingProperty("communicate", "communicate", reader)
        )
    }

    /**
     * Writes the keys in the fixed order language, productId, communicate; a null value throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: QueryNetworkIntroductionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("communicate")
        stringAdapter.toJson(writer, value.communicate)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the resulting string: 21 + 31 + 1.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("QueryNetworkIntroductionRequest").append(')')
    }
}
