/*
 * Converts GetIotInfoByBindResponse to and from a JSON object with Moshi. fromJson matches each
 * key against the options table, stores its value in a local and builds the response once the
 * object is closed. nextStep and defaultCommunication are required, and every other field may be
 * null or absent. toJson writes all eleven keys in one fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetIotInfoByBindResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetIotInfoByBindResponse>() {
  /**
   * The position of each key is the index that selectName returns, so "model" comes back as 2; a
   * new key must be appended here and given a matching branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceExist", "bindStatus",
      "model", "status", "userAccount", "communicate", "wifiConfigMode", "nextStep",
      "defaultCommunication", "mac", "communicateProtocol")

  /**
   * One nullable String adapter serves all nine optional fields, and a JSON null simply becomes a
   * Kotlin null.
   */
  private val deviceExistAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceExist")

  /**
   * This is also a nullable String adapter, so the two required fields get their non-null check
   * from the elvis throws at the call sites, not from the adapter.
   */
  private val nextStepAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nextStep")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetIotInfoByBindResponse"})"

  override fun fromJson(reader: JsonReader): GetIotInfoByBindResponse {
    // Every local starts as null so that, after the loop, a key that never appeared can be told
    // apart.
    var deviceExist: String? = null
    var bindStatus: String? = null
    var model: String? = null
    var status: String? = null
    var userAccount: String? = null
    var communicate: String? = null
    var wifiConfigMode: String? = null
    var nextStep: String? = null
    var defaultCommunication: String? = null
    var mac: String? = null
    var communicateProtocol: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name it does not know; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> deviceExist = deviceExistAdapter.fromJson(reader)
        1 -> bindStatus = deviceExistAdapter.fromJson(reader)
        2 -> model = deviceExistAdapter.fromJson(reader)
        3 -> status = deviceExistAdapter.fromJson(reader)
        4 -> userAccount = deviceExistAdapter.fromJson(reader)
        5 -> communicate = deviceExistAdapter.fromJson(reader)
        6 -> wifiConfigMode = deviceExistAdapter.fromJson(reader)
        // An explicit null raises unexpectedNull here, while a key that is absent raises
        // missingProperty only when the object is built.
        7 -> nextStep = nextStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextStep",
            "nextStep", reader)
        8 -> defaultCommunication = nextStepAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("defaultCommunication", "defaultCommunication", reader)
        9 -> mac = deviceExistAdapter.fromJson(reader)
        10 -> communicateProtocol = deviceExistAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader in step, so extra server fields
          // such as "foo": {} are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields pass through as read, and a missing nextStep or defaultCommunication makes
    // the whole parse fail.
    return GetIotInfoByBindResponse(
        deviceExist = deviceExist,
        bindStatus = bindStatus,
        model = model,
        status = status,
        userAccount = userAccount,
        communicate = communicate,
        wifiConfigMode = wifiConfigMode,
        nextStep = nextStep ?: throw Util.missingProperty("nextStep", "nextStep", reader),
        defaultCommunication = defaultCommunication ?:
            throw Util.missingProperty("defaultCommunication", "defaultCommunication", reader),
        mac = mac,
        communicateProtocol = communicateProtocol
    )
  }

  /**
   * Null optional fields are still passed to the adapter, so whether they appear as null in the
   * output is up to the writer's own null setting.
   */
  override fun toJson(writer: JsonWriter, value: GetIotInfoByBindResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceExist")
    deviceExistAdapter.toJson(writer, value.deviceExist)
    writer.name("bindStatus")
    deviceExistAdapter.toJson(writer, value.bindStatus)
    writer.name("model")
    deviceExistAdapter.toJson(writer, value.model)
    writer.name("status")
    deviceExistAdapter.toJson(writer, value.status)
    writer.name("userAccount")
    deviceExistAdapter.toJson(writer, value.userAccount)
    writer.name("communicate")
    deviceExistAdapter.toJson(writer, value.communicate)
    writer.name("wifiConfigMode")
    deviceExistAdapter.toJson(writer, value.wifiConfigMode)
    writer.name("nextStep")
    nextStepAdapter.toJson(writer, value.nextStep)
    writer.name("defaultCommunication")
    nextStepAdapter.toJson(writer, value.defaultCommunication)
    writer.name("mac")
    deviceExistAdapter.toJson(writer, value.mac)
    writer.name("communicateProtocol")
    deviceExistAdapter.toJson(writer, value.communicateProtocol)
    writer.endObject()
  }
}
