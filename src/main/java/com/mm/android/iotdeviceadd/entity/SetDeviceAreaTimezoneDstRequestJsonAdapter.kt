/*
 * Reads and writes SetDeviceAreaTimezoneDstRequest as a JSON object with the keys productId,
 * deviceId and areaName, all going through one nullable String adapter. Reading fills three locals
 * by key and builds the object only after the closing brace is consumed. Writing emits the three
 * keys in a fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class SetDeviceAreaTimezoneDstRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetDeviceAreaTimezoneDstRequest>() {
  /**
   * The index order here is what selectName returns, so it must match the 0, 1 and 2 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "deviceId",
      "areaName")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun toString(): String = "GeneratedJsonAdapter(SetDeviceAreaTimezoneDstRequest)"

  override fun fromJson(reader: JsonReader): SetDeviceAreaTimezoneDstRequest {
    var productId: String? = null
    var deviceId: String? = null
    var areaName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, and a missing key or a JSON null leaves the
      // property null.
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader)
        1 -> deviceId = stringAdapter.fromJson(reader)
        2 -> areaName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetDeviceAreaTimezoneDstRequest(
        productId = productId,
        deviceId = deviceId,
        areaName = areaName)
  }

  override fun toJson(writer: JsonWriter, value: SetDeviceAreaTimezoneDstRequest?) {
    // A null object is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("areaName")
    stringAdapter.toJson(writer, value.areaName)
    writer.endObject()
  }
}
