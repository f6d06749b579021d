/*
 * Reads and writes GetMobileAreaDstResponse as a JSON object with the single key "deviceArea". It
 * passes the nested object to the adapter that Moshi supplies for DeviceAreaResponse and skips
 * every other key. No field is required, so an empty object {} parses to a response whose
 * deviceArea is null.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetMobileAreaDstResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMobileAreaDstResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceArea")

  /**
   * The nested object's fields are parsed by whatever adapter the Moshi instance has registered
   * for DeviceAreaResponse.
   */
  private val deviceAreaAdapter: JsonAdapter<DeviceAreaResponse?> = moshi.adapter(DeviceAreaResponse::class.java,
      emptySet(), "deviceArea")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetMobileAreaDstResponse"})"

  override fun fromJson(reader: JsonReader): GetMobileAreaDstResponse {
    var deviceArea: DeviceAreaResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave deviceArea null, and neither one throws.
        0 -> deviceArea = deviceAreaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetMobileAreaDstResponse(
        deviceArea = deviceArea
    )
  }

  /**
   * The "deviceArea" key is always written, even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value: GetMobileAreaDstResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceArea")
    deviceAreaAdapter.toJson(writer, value.deviceArea)
    writer.endObject()
  }
}
