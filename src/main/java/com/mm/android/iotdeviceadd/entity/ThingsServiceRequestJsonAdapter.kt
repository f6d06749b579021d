/*
 * Converts ThingsServiceRequest to and from JSON with the keys service, inputData and properties.
 * It uses a String adapter plus map and list adapters built from parameterized types. fromJson
 * clears one mask bit for each key it reads. With all three keys present it calls the primary
 * constructor. Otherwise it looks up the Kotlin defaults constructor by reflection once, caches it
 * in constructorRef and lets it fill absent properties from their defaults.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class ThingsServiceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThingsServiceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service", "inputData",
      "properties")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "service")

  /**
   * Map keys are bound as boxed Integer because generic type arguments must be object types, and
   * the values are typed Any.
   */
  private val inputDataAdapter: JsonAdapter<Map<Int, Any>> = moshi.adapter(Types.newParameterizedType(
      Map::class.java, Int::class.javaObjectType, Any::class.java), emptySet(), "inputData")

  private val propertiesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<ThingsServiceRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ThingsServiceRequest)"

  override fun fromJson(reader: JsonReader): ThingsServiceRequest {
    var service: String? = null
    var inputData: Map<Int, Any>? = null
    var properties: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored as null and still counts as present.
          service = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike service, a JSON null for inputData or properties throws, because those
          // properties are non-null.
          inputData = inputDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("inputData", "inputData", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          properties = propertiesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("properties", "properties", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON holding only service leaves 0xfffffffe, so the defaults constructor
    // supplies an empty HashMap and an empty list.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ThingsServiceRequest(
          service = service,
          inputData = inputData!!,
          properties = properties!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      var localConstructor: Constructor<ThingsServiceRequest>? = this.constructorRef
      // The parameter types are the erased Map and List classes followed by the int mask and the
      // marker type, matching the signature of the defaults constructor.
      if (localConstructor == null) {
        localConstructor =
            ThingsServiceRequest::class.java.getDeclaredConstructor(
              String::class.java,
              Map::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
            )
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
        service,
        inputData,
        properties,
        mask0,
          /*DefaultConstructorMarker*/
        null
      )
    }
  }

  /**
   * Every property is written, including a null service, which is passed to JsonWriter as null;
   * the writer drops it or writes it depending on its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ThingsServiceRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value.service)
    writer.name("inputData")
    inputDataAdapter.toJson(writer, value.inputData)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
