/*
 * Converts ModifyDeviceNameRequest to and from JSON. fromJson scans the object in any key order
 * into local variables. It rejects a null or missing productId or name, accepts a null or absent
 * deviceId, and builds the request only after endObject. toJson writes the three keys in a fixed
 * order and refuses a null value.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ModifyDeviceNameRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifyDeviceNameRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "deviceId", "name")

    /**
     * Serves both productId and name, which share the non-null String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): ModifyDeviceNameRequest {
        var productId: String? = null
        var deviceId: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                "productId", reader)
            // deviceId alone may be JSON null or absent; either way it ends up null in the
            // request.
            1 -> deviceId = nullableStringAdapter.fromJson(reader)
            2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            else -> {
              // Keys outside the three options are consumed with their values, so unknown fields
              // do not abort parsing.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // The elvis throws report a key that never appeared, unlike unexpectedNull above, which
        // reports a key that appeared holding null.
        return ModifyDeviceNameRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            deviceId = deviceId,
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ModifyDeviceNameRequest?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("productId")
      stringAdapter.toJson(writer, value.productId)
      writer.name("deviceId")
      nullableStringAdapter.toJson(writer, value.deviceId)
      writer.name("name")
      stringAdapter.toJson(writer, value.name)
      writer.endObject()
    }

    /**
     * 45 is exactly the length of "GeneratedJsonAdapter(ModifyDeviceNameRequest)", so the builder
     * never grows.
     */
    override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ModifyDeviceNameRequest").append(')')
    }
}
