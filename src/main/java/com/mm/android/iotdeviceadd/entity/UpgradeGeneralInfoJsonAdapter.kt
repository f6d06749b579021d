/*
 * Reads and writes UpgradeGeneralInfo as a JSON object of seven nullable fields. One string
 * adapter serves all six string fields, and a list adapter handles multiLanguageAttention; both
 * come from the Moshi instance at construction. No field has a default, so fromJson always ends in
 * the primary constructor and leaves any absent field null.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpgradeGeneralInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UpgradeGeneralInfo>() {
  /**
   * Indices 0 to 6 follow this order and drive the when branches below, so keep the two in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attention", "multiLanguageAttention",
      "packageId", "packageName", "packageType", "packageUrl", "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "attention")

  /**
   * Conversion of each element is passed to whatever adapter Moshi holds for
   * MultiLanguageAttention.
   */
  private val nullableListOfMultiLanguageAttentionAdapter:
      JsonAdapter<List<MultiLanguageAttention>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MultiLanguageAttention::class.java), emptySet(), "multiLanguageAttention")

  override fun fromJson(reader: JsonReader): UpgradeGeneralInfo {
    reader.beginObject()
    var attention: String? = null
    var multiLanguageAttention: List<MultiLanguageAttention>? = null
    var packageId: String? = null
    var packageName: String? = null
    var packageType: String? = null
    var packageUrl: String? = null
    var version: String? = null
    // Names not in the list are skipped along with their values; if a name repeats, the later
    // value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> attention = nullableStringAdapter.fromJson(reader)
        1 -> multiLanguageAttention = nullableListOfMultiLanguageAttentionAdapter.fromJson(reader)
        2 -> packageId = nullableStringAdapter.fromJson(reader)
        3 -> packageName = nullableStringAdapter.fromJson(reader)
        4 -> packageType = nullableStringAdapter.fromJson(reader)
        5 -> packageUrl = nullableStringAdapter.fromJson(reader)
        6 -> version = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent fields and explicit-null fields both end up null here, so the two cases cannot be
    // told apart after parsing.
    return UpgradeGeneralInfo(
        attention = attention,
        multiLanguageAttention = multiLanguageAttention,
        packageId = packageId,
        packageName = packageName,
        packageType = packageType,
        packageUrl = packageUrl,
        version = version
    )
  }

  /**
   * A null value is rejected rather than written; callers must wrap the adapter with nullSafe to
   * allow it.
   */
  override fun toJson(writer: JsonWriter, value: UpgradeGeneralInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed, whatever the input order was.
    writer.beginObject()
    writer.name("attention")
    nullableStringAdapter.toJson(writer, value.attention)
    writer.name("multiLanguageAttention")
    nullableListOfMultiLanguageAttentionAdapter.toJson(writer, value.multiLanguageAttention)
    writer.name("packageId")
    nullableStringAdapter.toJson(writer, value.packageId)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value.packageName)
    writer.name("packageType")
    nullableStringAdapter.toJson(writer, value.packageType)
    writer.name("packageUrl")
    nullableStringAdapter.toJson(writer, value.packageUrl)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(UpgradeGeneralInfo)"
  }
}
