/*
 * Reads and writes MultiLanguageAttention as JSON. Both keys are optional on read: an absent key
 * leaves its local variable null, and no missing-property check runs before the constructor.
 * Writing emits desc, then language, and refuses a null value.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class MultiLanguageAttentionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiLanguageAttention>() {
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "language")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    override fun fromJson(reader: JsonReader): MultiLanguageAttention {
        var desc: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // Each key overwrites its local variable, so when a key repeats, such as two "desc"
            // entries, the last one wins.
            0 -> desc = stringAdapter.fromJson(reader)
            1 -> language = stringAdapter.fromJson(reader)
            else -> {
              // Names outside the option table are skipped together with their values, keeping the
              // reader aligned on the next key.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return MultiLanguageAttention(
            desc = desc,
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiLanguageAttention?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("desc")
      stringAdapter.toJson(writer, value.desc)
      writer.name("language")
      stringAdapter.toJson(writer, value.language)
      writer.endObject()
    }

    /**
     * 44 is exactly the length of "GeneratedJsonAdapter(MultiLanguageAttention)", so the builder
     * never grows.
     */
    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MultiLanguageAttention").append(')')
    }
}
