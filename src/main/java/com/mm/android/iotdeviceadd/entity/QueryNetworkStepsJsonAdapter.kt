/*
 * Converts QueryNetworkSteps to and from JSON with Moshi. fromJson walks the object key by key and
 * routes each value through a delegate adapter built once in the constructor. It also records in a
 * bitmask which of the four defaulted properties were seen. When all four appear, the primary
 * constructor is called directly. Otherwise the Kotlin default-arguments constructor is looked up
 * by reflection, cached, and given the mask so it fills in the missing ones.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueryNetworkStepsJsonAdapter(moshi: Moshi) : JsonAdapter<QueryNetworkSteps>() {

    /**
     * The when branches in fromJson depend on this key order, because selectName returns a key's
     * index in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elementSeq",
            "stepIcon",
            "stepTitle",
            "stepButton",
            "scenes",
            "id",
            "help",
            "stepOperate",
            "isFallback",
            "linkedFunctions",
            "stepError")

    /**
     * Also reads and writes stepIcon, since both are lists of strings; a JSON null yields null,
     * which both nullable fields accept.
     */
    private val elementSeqListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "elementSeq")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "stepTitle")

    private val stepButtonListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "stepButton")

    private val sceneListAdapter: JsonAdapter<List<QueryNetworkScene>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            QueryNetworkScene::class.java), emptySet(), "scenes")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val helpAdapter: JsonAdapter<QueryNetworkHelp> = moshi.adapter(QueryNetworkHelp::class.java,
            emptySet(), "help")

    /**
     * This is the same String type as nullableStringAdapter, so it can also return null;
     * linkedFunctions and stepError stay non-null only because of the explicit checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "linkedFunctions")

    @Volatile
    private var constructorRef: Constructor<QueryNetworkSteps>? = null

    override fun fromJson(reader: JsonReader): QueryNetworkSteps {
        val result: QueryNetworkSteps
        reader.beginObject()
        // Starts with all 32 bits set. Each defaulted property clears the bit at its parameter
        // position once read: stepButton 3, scenes 4, linkedFunctions 9, stepError 10. A bit still
        // set tells the synthetic constructor to use that parameter's default.
        var index = -1
        var elementSeq: List<String>? = null
        var stepIcon: List<String>? = null
        var stepTitle: String? = null
        var stepButton: List<String>? = null
        var scenes: List<QueryNetworkScene>? = null
        var id: Int? = null
        var help: QueryNetworkHelp? = null
        var stepOperate: String? = null
        var isFallback: String? = null
        var linkedFunctions: String? = null
        var stepError: String? = null
        // Keys may come in any order; a repeated key overwrites the earlier value, and clearing
        // its bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> elementSeq = elementSeqListAdapter.fromJson(reader)
                1 -> stepIcon = elementSeqListAdapter.fromJson(reader)
                2 -> stepTitle = nullableStringAdapter.fromJson(reader)
                // A key that is present with a JSON null value is an error, not a fallback to the
                // default; Util.unexpectedNull builds the exception with the reader's path.
                3 -> {
                    stepButton = stepButtonListAdapter.fromJson(reader)
                    if (stepButton == null) {
                        throw Util.unexpectedNull("stepButton", "stepButton", reader)
                    }
                    index = index and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    scenes = sceneListAdapter.fromJson(reader)
                    if (scenes == null) {
                        throw Util.unexpectedNull("scenes", "scenes", reader)
                    }
                    index = index and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                6 -> help = helpAdapter.fromJson(reader)
                7 -> stepOperate = nullableStringAdapter.fromJson(reader)
                8 -> isFallback = nullableStringAdapter.fromJson(reader)
                9 -> {
                    linkedFunctions = stringAdapter.fromJson(reader)
                    if (linkedFunctions == null) {
                        throw Util.unexpectedNull("linkedFunctions", "linkedFunctions", reader)
                    }
                    index = index and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    stepError = stringAdapter.fromJson(reader)
                    if (stepError == null) {
                        throw Util.unexpectedNull("stepError", "stepError", reader)
                    }
                    index = index and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so no defaults need to be applied
        if (index == 0xFFFFF9E7.toInt()) {
            result = QueryNetworkSteps(elementSeq,
                    stepIcon,
                    stepTitle,
                    stepButton!!,
                    scenes!!,
                    id,
                    help,
                    stepOperate,
                    isFallback,
                    linkedFunctions!!,
                    stepError!!)
        } else {
            // Example: JSON that carries only stepTitle leaves index at -1, so this path builds
            // stepButton and scenes as empty lists, linkedFunctions as "999999" and stepError as
            // "".
            var constructor = constructorRef
            if (constructor == null) {
                // The eleven property types are followed by the Int mask and
                // DefaultConstructorMarker, which is the signature Kotlin gives the synthetic
                // constructor of a class with default arguments.
                constructor = QueryNetworkSteps::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaObjectType,
                        QueryNetworkHelp::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // The trailing null fills the marker parameter; a null in a defaulted slot is
            // replaced, because that slot's bit is still set.
            result = constructor!!.newInstance(elementSeq,
                    stepIcon,
                    stepTitle,
                    stepButton,
                    scenes,
                    id,
                    help,
                    stepOperate,
                    isFallback,
                    linkedFunctions,
                    stepError,
                    index,
                    null)
        }
        return result
    }

    /**
     * Rejects a null root value instead of writing JSON null; wrapping this adapter with
     * nullSafe() covers that case.
     */
    override fun toJson(writer: JsonWriter, value: QueryNetworkSteps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elementSeq")
        elementSeqListAdapter.toJson(writer, value.elementSeq)
        writer.name("stepIcon")
        elementSeqListAdapter.toJson(writer, value.stepIcon)
        writer.name("stepTitle")
        nullableStringAdapter.toJson(writer, value.stepTitle)
        writer.name("stepButton")
        stepButtonListAdapter.toJson(writer, value.stepButton)
        writer.name("scenes")
        sceneListAdapter.toJson(writer, value.scenes)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("help")
        helpAdapter.toJson(writer, value.help)
        writer.name("stepOperate")
        nullableStringAdapter.toJson(writer, value.stepOperate)
        writer.name("isFallback")
        nullableStringAdapter.toJson(writer, value.isFallback)
        writer.name("linkedFunctions")
        stringAdapter.toJson(writer, value.linkedFunctions)
        writer.name("stepError")
        stringAdapter.toJson(writer, value.stepError)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "QueryNetworkSteps" + ")"
    }

}
