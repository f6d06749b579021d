/*
 * Converts QueryNetworkScene to and from JSON where all three string keys are optional. Unlike the
 * other adapters, it makes no null or presence checks of its own, so an absent key simply yields a
 * null property.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QueryNetworkSceneJsonAdapter(moshi: Moshi) : JsonAdapter<QueryNetworkScene>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "icon",
        "key"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "name")

    /**
     * A key that never appears leaves its property null. Whatever stringAdapter returns, null
     * included, is stored without a check, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): QueryNetworkScene {
        var name: String? = null
        var icon: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> key = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QueryNetworkScene(
            name = name,
            icon = icon,
            key = key
        )
    }

    /**
     * Every name is written even when its value is null; the null is passed to stringAdapter as it
     * is.
     */
    override fun toJson(writer: JsonWriter, value: QueryNetworkScene?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    /**
     * 39 is 21 + 17 + 1, the exact length of the text built here.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("QueryNetworkScene").append(')')
    }
}
