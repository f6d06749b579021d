/*
 * Reads and writes ThingsServiceResponse as a JSON object with five named fields, and hands each
 * field to a Moshi adapter built once in the constructor. fromJson walks the object's names, fills
 * local variables, and records in a bit mask whether code was seen. If code was seen, the primary
 * constructor runs; otherwise a reflective constructor that takes the mask applies the default for
 * code. toJson writes every field in a fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ThingsServiceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ThingsServiceResponse>() {
  /**
   * Name order sets the index that selectName returns, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("outputData",
      "properties", "state", "msg", "code")

  /**
   * The Int key type means each JSON object name is read back as an integer.
   */
  private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
          String::class.java), emptySet(), "outputData")

  private val nullableMapOfIntMapOfIntStringAdapter:
      JsonAdapter<Map<Int, Map<Int, String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
          Int::class.javaObjectType, Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
          String::class.java)), emptySet(), "properties")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  /**
   * Caches the reflective constructor; two threads may both look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<ThingsServiceResponse>? = null

  override fun fromJson(reader: JsonReader): ThingsServiceResponse {
    // Only a placeholder: when code is absent, this zero goes to the reflective constructor, which
    // ignores it because the mask bit stays set.
    var code: Int? = 0
    reader.beginObject()
    // Starts with all bits set; clearing bit 0x10 marks code as present.
    var mask0 = -1
    var outputData: Map<Int, String>? = null
    var properties: Map<Int, Map<Int, String>>? = null
    var state: Int? = null
    var msg: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> outputData = nullableMapOfIntStringAdapter.fromJson(reader)
        1 -> properties = nullableMapOfIntMapOfIntStringAdapter.fromJson(reader)
        2 -> state = nullableIntAdapter.fromJson(reader)
        3 -> msg = nullableStringAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null for code fails here, because code is a non-null Int.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
              "code", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"code":5} leaves mask0 as 0x10.inv() and takes this branch; {"msg":"x"} leaves it
    // at -1, so the else branch yields code 39999.
    if (mask0 == 0x10.inv().toInt()) {
      return ThingsServiceResponse(
          outputData = outputData,
          properties = properties,
          state = state,
          msg = msg,
          code = code!!
      )
    } else {
      // Some fields were absent: use the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<ThingsServiceResponse> = this.constructorRef ?:
          ThingsServiceResponse::class.java.getDeclaredConstructor(Map::class.java,
              Map::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
              also { this.constructorRef = it }
      // Argument order must match the constructor lookup above: the five fields, then the mask,
      // then a null marker.
      return localConstructor.newInstance(
          outputData,
          properties,
          state,
          msg,
          code,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ThingsServiceResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("outputData")
    nullableMapOfIntStringAdapter.toJson(writer, value.outputData)
    writer.name("properties")
    nullableMapOfIntMapOfIntStringAdapter.toJson(writer, value.properties)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value.state)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value.msg)
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ThingsServiceResponse)"
  }
}
