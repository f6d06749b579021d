/*
 * Converts QueryNetworkUnits to and from JSON with Moshi. fromJson reads each known key through a
 * shared delegate adapter and skips the rest. No property has a default, so it calls the
 * constructor directly, with no bitmask or reflection. toJson writes all six keys back in the same
 * order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QueryNetworkUnitsJsonAdapter(moshi: Moshi) : JsonAdapter<QueryNetworkUnits>() {

    /**
     * The when branches in fromJson depend on this order, because selectName returns a key's index
     * in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier",
            "name",
            "steps",
            "order",
            "type",
            "addType")

    /**
     * Serves identifier, name and addType; a JSON null comes back as null, which these nullable
     * properties accept.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "identifier")

    /**
     * Each element goes through Moshi's adapter for QueryNetworkSteps, which is where the step
     * defaults and null checks apply.
     */
    private val stepListAdapter: JsonAdapter<List<QueryNetworkSteps>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            QueryNetworkSteps::class.java), emptySet(), "steps")

    /**
     * The boxed Int lets order and type come back as null.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "order")

    override fun fromJson(reader: JsonReader): QueryNetworkUnits? {
        var result: QueryNetworkUnits? = null
        reader.beginObject()
        var identifier: String? = null
        var name: String? = null
        var steps: List<QueryNetworkSteps>? = null
        var order: Int? = null
        var type: Int? = null
        var addType: String? = null
        // A repeated key overwrites the earlier value, and a missing key leaves its property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> identifier = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> steps = stepListAdapter.fromJson(reader)
                3 -> order = integerAdapter.fromJson(reader)
                4 -> type = integerAdapter.fromJson(reader)
                5 -> addType = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        result = QueryNetworkUnits(identifier,
                name,
                steps,
                order,
                type,
                addType)
        return result
    }

    override fun toJson(writer: JsonWriter, value: QueryNetworkUnits?) {
        // Rejects a null root value; nullSafe() wraps this adapter so that it writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("steps")
        stepListAdapter.toJson(writer, value.steps)
        writer.name("order")
        integerAdapter.toJson(writer, value.order)
        writer.name("type")
        integerAdapter.toJson(writer, value.type)
        writer.name("addType")
        stringAdapter.toJson(writer, value.addType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "QueryNetworkUnits" + ")"
    }

}
