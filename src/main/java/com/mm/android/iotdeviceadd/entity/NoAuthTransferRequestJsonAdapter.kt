/*
 * Converts NoAuthTransferRequest to and from a JSON object with the keys productId, deviceId, url
 * and content, using adapters obtained from the Moshi instance at construction. Reading collects
 * each field into a local nullable variable in whatever order the keys arrive. The data class is
 * built only after the closing brace, so a missing required field is detected once the whole
 * object has been consumed. Writing emits the four keys in a fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for NoAuthTransferRequest
 */
class NoAuthTransferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoAuthTransferRequest>() {

    /**
     * The order of these strings fixes the indices that selectName returns and that fromJson
     * matches on, so reordering them means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId",
        "deviceId",
        "url",
        "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  /**
   * Built from a parameterized Map<String, String> type, so Moshi supplies a map adapter whose
   * keys and values are both strings.
   */
  private val contentAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "content")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NoAuthTransferRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NoAuthTransferRequest {
    var productId: String? = null
    var deviceId: String? = null
    var url: String? = null
    var content: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // An explicit JSON null for a required key fails at once, and a repeated key simply
            // overwrites the earlier value.
            0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
            1 -> deviceId = nullableStringAdapter.fromJson(reader)
            2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            3 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // A missing productId, url or content throws here, while an absent deviceId stays null.
    return NoAuthTransferRequest(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        deviceId = deviceId,
        url = url ?: throw Util.missingProperty("url", "url", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

    override fun toJson(writer: JsonWriter, value: NoAuthTransferRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

}
