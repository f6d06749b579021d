/*
 * Moshi adapter for ErrorReminder. It reads fields in any order by matching names against a fixed
 * option table. It rejects JSON that omits a field or sets one to null. Writing emits all six
 * fields in declaration order. The three string fields share one String adapter, and both list
 * fields share one List<String> adapter.
 */
package com.mm.android.iotdeviceadd.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ErrorReminderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorReminder>() {
    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches in fromJson: title is 0 and routeList is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image",
            "content", "level", "btnList", "routeList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "level")

    private val listAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "btnList")

    /**
     * Each field starts null, so a null left after endObject means the key never appeared. Unknown
     * keys are skipped, and a repeated key keeps its last value. Example: {"title":"t"} alone
     * fails with a missing-property error for image, the first unset field checked.
     */
    override fun fromJson(reader: JsonReader): ErrorReminder {
        var title: String? = null
        var image: String? = null
        var content: String? = null
        var level: Int? = null
        var btnList: List<String>? = null
        var routeList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, distinct from a missing
                // key, which fails after endObject with missingProperty.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                        reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                3 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                        reader)
                4 -> btnList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btnList",
                        "btnList", reader)
                5 -> routeList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeList",
                        "routeList", reader)
            }
        }
        reader.endObject()
        return ErrorReminder(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                btnList = btnList ?: throw Util.missingProperty("btnList", "btnList", reader),
                routeList = routeList ?: throw Util.missingProperty("routeList", "routeList", reader)
        )
    }

    /**
     * Output field order is fixed by these calls, whatever order the input JSON used.
     */
    override fun toJson(writer: JsonWriter,
            value_: ErrorReminder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("btnList")
        listAdapter.toJson(writer, value_.btnList)
        writer.name("routeList")
        listAdapter.toJson(writer, value_.routeList)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorReminder")
            .append(')')
    }
}
