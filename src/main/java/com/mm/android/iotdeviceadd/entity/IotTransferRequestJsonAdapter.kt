/*
 * Converts IotTransferRequest to and from JSON with Moshi. Reading walks the object once, matches
 * each key against a fixed option table, and hands each value to a per-type adapter. The values
 * collect in local nullable variables, and the constructor runs only after the object closes, so
 * keys may arrive in any order. Writing emits the four keys in a fixed order and refuses a null
 * value.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class IotTransferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IotTransferRequest>() {
    /**
     * The position of each name here is the case number that selectName returns below, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "deviceId", "url",
        "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * The parameterized Map<String, String> type makes Moshi supply a map adapter that reads a
     * JSON object whose values are strings.
     */
    private val stringMapAdapter: JsonAdapter<MutableMap<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): IotTransferRequest {
        var productId: String? = null
        var deviceId: String? = null
        var url: String? = null
        var content: MutableMap<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // A key present with a JSON null value fails here through unexpectedNull, which is
            // distinct from an absent key; an absent key fails after the loop through
            // missingProperty.
            0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                "productId", reader)
            1 -> deviceId = nullableStringAdapter.fromJson(reader)
            2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                reader)
            3 -> content = stringMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
            else -> {
              // Unknown keys, such as "extra":{...}, are consumed whole, name and value, rather
              // than rejected, so the reader stays positioned at the next key.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Any required local still null at this point was never seen. Only deviceId may stay null,
        // so a payload carrying just productId, url and content parses.
        return IotTransferRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            deviceId = deviceId,
            url = url ?: throw Util.missingProperty("url", "url", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IotTransferRequest?) {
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
      stringMapAdapter.toJson(writer, value.content)
      writer.endObject()
    }

    /**
     * 40 is exactly the length of "GeneratedJsonAdapter(IotTransferRequest)": 22 characters of
     * wrapper plus 18 of name, so the builder never grows.
     */
    override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IotTransferRequest").append(')')
    }
}
