/*
 * Converts IotHotSportEntity to and from JSON with Moshi. Values are collected into nullable
 * locals, keyed by their index in options, and the entity is built once the object is closed. pid
 * and sn must be present and non-null, while token and serviceversion may be null or absent.
 * toJson writes all four keys in the same order as options.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IotHotSportEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IotHotSportEntity>() {
  /**
   * The indices 0 to 3 here must line up with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pid", "sn", "token",
      "serviceversion")

  /**
   * This adapter is shared by the non-null fields pid and sn; the name "pid" only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pid")

  /**
   * This adapter is shared by token and serviceversion, which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun toString(): String = "GeneratedJsonAdapter(${"IotHotSportEntity"})"

  override fun fromJson(reader: JsonReader): IotHotSportEntity {
    var pid: String? = null
    var sn: String? = null
    var token: String? = null
    var serviceversion:String?= null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for pid or sn fails at once with unexpectedNull.
        0 -> pid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
        1 -> sn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sn", "sn", reader)
        2 -> token = nullableStringAdapter.fromJson(reader)
        3 -> serviceversion = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped name and value together, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When pid or sn never appeared, construction throws missingProperty; for example, {"pid":"a"}
    // alone fails on sn.
    return IotHotSportEntity(
        pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
        sn = sn ?: throw Util.missingProperty("sn", "sn", reader),
        token = token,
        serviceversion = serviceversion
    )
  }

  /**
   * Null token or serviceversion values are handed to the nullable adapter, which writes JSON null
   * for them.
   */
  override fun toJson(writer: JsonWriter, value: IotHotSportEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pid")
    stringAdapter.toJson(writer, value.pid)
    writer.name("sn")
    stringAdapter.toJson(writer, value.sn)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("serviceversion")
    nullableStringAdapter.toJson(writer, value.serviceversion)
    writer.endObject()
  }
}
