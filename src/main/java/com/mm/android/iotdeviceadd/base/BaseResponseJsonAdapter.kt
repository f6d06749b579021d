/*
 * Moshi adapter that reads and writes BaseResponse<T>. It is built with the Moshi instance and the
 * single concrete type for T, and reads each field by its index in a fixed name list. code, desc
 * and data are required, while errorDesc and errorReminder may be absent or null.
 */
package com.mm.android.iotdeviceadd.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import java.util.Objects

class BaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BaseResponse<T>>() {
    init {
        // types holds the resolved type arguments. For BaseResponse<List<Foo>> it is [List<Foo>],
        // which is exactly one entry.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order of these names sets the indices 0 to 4 that the when branches in fromJson match.
     * Reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data", "errorDesc", "errorReminder")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    /**
     * The payload adapter comes from types[0], so data is decoded as the concrete T and not as a
     * generic map.
     */
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),"data")
    private val errorDescAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorDesc")
    private val errorReminderAdapter: JsonAdapter<ErrorReminder?> =
        moshi.adapter(ErrorReminder::class.java, emptySet(), "errorReminder")

    override fun fromJson(reader: JsonReader): BaseResponse<T> {
        reader.beginObject()
        var code: Int? = null
        var desc: String? = null
        var data: T? = null
        var errorDesc: String? = null
        var errorReminder: ErrorReminder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code, desc or data throws here with unexpectedNull. A
                // key that is simply absent is caught after the loop instead. If a key appears
                // twice, the later value replaces the earlier one.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> errorDesc = errorDescAdapter.fromJson(reader)
                4 -> errorReminder = errorReminderAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field never seen in the object throws missingProperty. For example,
        // {"code":0,"desc":"ok"} fails on data.
        return BaseResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            errorDesc = errorDesc,
            errorReminder = errorReminder
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseResponse<T>?) {
        // A null response cannot be written.
        val response = requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Keys are written in the same order as the options list. Both optional fields are written
        // even when their values are null.
        writer.name("code")
        intAdapter.toJson(writer, response.code)
        writer.name("desc")
        stringAdapter.toJson(writer, response.desc)
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.name("errorDesc")
        errorDescAdapter.toJson(writer, response.errorDesc)
        writer.name("errorReminder")
        errorReminderAdapter.toJson(writer, response.errorReminder)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"
}
