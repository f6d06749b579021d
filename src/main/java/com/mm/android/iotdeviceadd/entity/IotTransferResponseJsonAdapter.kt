/*
 * Reads and writes IotTransferResponse as JSON. Reading records in a bitmask which keys appeared.
 * When both appeared, it calls the primary constructor directly. Otherwise it reflectively calls
 * the Kotlin defaults constructor, so absent keys take their declared defaults. Writing emits
 * status, then percent.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class IotTransferResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IotTransferResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "percent")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "percent")

    @Volatile
    private var constructorRef: Constructor<IotTransferResponse>? = null

    override fun fromJson(reader: JsonReader): IotTransferResponse {
        var status: String? = null
        var percent: Int? = null
        // each bit still set marks a property absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              status = stringAdapter.fromJson(reader)
              // Clearing bit 0 marks status as present, even when its value was JSON null, so an
              // explicit null is not replaced by the default.
              mask = mask and 1.inv()
            }
            1 -> {
              percent = nullableIntAdapter.fromJson(reader)
              mask = mask and 2.inv()
            }
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bits 0 and 1 leaves -4, so this branch runs
        // only when both keys appeared, e.g. {"status":"ok","percent":50}.
        if (mask == -4) {
          return IotTransferResponse(
              status = status,
              percent = percent
          )
        }
        // some properties are missing: go through the defaults constructor
        val localConstructor: Constructor<IotTransferResponse> = this.constructorRef
            ?: IotTransferResponse::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With only status present, the mask is -2 and bit 1 is still set, so the constructor
        // substitutes percent's default of null; the trailing null fills the marker parameter.
        return localConstructor.newInstance(status, percent, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: IotTransferResponse?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("status")
      stringAdapter.toJson(writer, value.status)
      writer.name("percent")
      nullableIntAdapter.toJson(writer, value.percent)
      writer.endObject()
    }

    override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IotTransferResponse").append(')')
    }
}
