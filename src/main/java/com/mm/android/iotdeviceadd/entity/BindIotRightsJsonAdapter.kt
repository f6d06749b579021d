/*
 * Converts BindIotRights to and from JSON with Moshi, sharing one nullable string adapter across
 * all five properties. fromJson matches names against options by index, skips unknown keys, and
 * passes whatever it found to the primary constructor. toJson writes the five names back in the
 * same order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BindIotRightsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BindIotRights>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rightsName", "imgUrl", "descr", "recordDuration",
      "rightsUrl")

  /**
   * Every property is a nullable String, so this single adapter serves all of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "rightsName")

  /**
   * Capacity 35 is the built length: 21 for the prefix, 13 for the class name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BindIotRights").append(')') }

  /**
   * No property has a default value, so no mask is needed: absent keys and JSON nulls both leave
   * the field null.
   */
  override fun fromJson(reader: JsonReader): BindIotRights {
    reader.beginObject()
    var rightsName: String? = null
    var imgUrl: String? = null
    var descr: String? = null
    var recordDuration: String? = null
    var rightsUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rightsName = stringAdapter.fromJson(reader)
        1 -> imgUrl = stringAdapter.fromJson(reader)
        2 -> descr = stringAdapter.fromJson(reader)
        3 -> recordDuration = stringAdapter.fromJson(reader)
        4 -> rightsUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BindIotRights(
        rightsName = rightsName,
        imgUrl = imgUrl,
        descr = descr,
        recordDuration = recordDuration,
        rightsUrl = rightsUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: BindIotRights?) {
    // The value itself must not be null, although each of its fields may be.
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("rightsName")
    stringAdapter.toJson(writer, value.rightsName)
    writer.name("imgUrl")
    stringAdapter.toJson(writer, value.imgUrl)
    writer.name("descr")
    stringAdapter.toJson(writer, value.descr)
    writer.name("recordDuration")
    stringAdapter.toJson(writer, value.recordDuration)
    writer.name("rightsUrl")
    stringAdapter.toJson(writer, value.rightsUrl)
    writer.endObject()
  }
}
