/*
 * Reads and writes GetMobileAreaDstRequest as a JSON object with the single key "mobileArea".
 * fromJson ignores any other keys. If the key is absent, it builds the request through the
 * no-argument constructor so that the time-zone default is used. toJson writes only mobileArea.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMobileAreaDstRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMobileAreaDstRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobileArea")

  private val mobileAreaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "mobileArea")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetMobileAreaDstRequest"})"

  override fun fromJson(reader: JsonReader): GetMobileAreaDstRequest {
    var mobileArea: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here instead of falling back to the default, because
        // only an absent key keeps mobileArea null.
        0 -> mobileArea = mobileAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileArea",
            "mobileArea", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing field falls back to the constructor default (the device's time zone id)
    return when (mobileArea) {
      null -> GetMobileAreaDstRequest()
      else -> GetMobileAreaDstRequest(mobileArea)
    }
  }

  /**
   * A null request throws instead of producing JSON null, and the result always looks like
   * {"mobileArea": "..."}.
   */
  override fun toJson(writer: JsonWriter, value: GetMobileAreaDstRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobileArea")
    mobileAreaAdapter.toJson(writer, value.mobileArea)
    writer.endObject()
  }
}
