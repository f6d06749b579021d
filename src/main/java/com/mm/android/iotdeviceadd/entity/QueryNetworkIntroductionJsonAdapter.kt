/*
 * Reads and writes QueryNetworkIntroduction objects as JSON objects with the keys item,
 * defaultCommunicate, version and productIcon, using a list adapter for item and one shared String
 * adapter for the other three. fromJson records in a bit mask which of the last three keys
 * arrived. When all of them did, it calls the constructor directly. Otherwise it calls the Kotlin
 * default-arguments constructor, found by reflection, and passes the mask so the missing ones take
 * their defaults. That reflective constructor is kept in constructorRef, so later calls skip the
 * lookup.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueryNetworkIntroductionJsonAdapter(moshi: Moshi) :
    JsonAdapter<QueryNetworkIntroduction>() {
    /**
     * selectName returns the index of a name in this list, so the order here fixes the numbers
     * matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item",
        "defaultCommunicate",
        "version",
        "productIcon"
    )
    private val itemAdapter: JsonAdapter<List<QueryNetworkItem>> = moshi.adapter<List<QueryNetworkItem>>(
            Types.newParameterizedType(List::class.java, QueryNetworkItem::class.java),
            emptySet<Annotation>(), "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "defaultCommunicate")

    /**
     * Volatile so a constructor stored by one thread is seen by the others; two threads racing may
     * both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QueryNetworkIntroduction>? = null

    override fun fromJson(reader: JsonReader): QueryNetworkIntroduction {
        var item: List<QueryNetworkItem>? = null
        var defaultCommunicate: String? = null
        var version: String? = null
        var productIcon: String? = null
        // Bits still set in mask0 mark properties that take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("item", "item", reader)
                1 -> {
                    defaultCommunicate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultCommunicate",
                            "defaultCommunicate", reader)
                    // Bit 0 stays set for item, which is never defaulted here and is required in
                    // both construction paths below.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    version = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    productIcon = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("productIcon", "productIcon", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three optional keys were present: -1 with bits 1, 2 and 3 cleared is 0xfffffff1. The
        // casts hold because a bit is cleared only after its value was read as non-null.
        if (mask0 == 0xfffffff1.toInt()) {
            return QueryNetworkIntroduction(
                item = item ?: throw Util.missingProperty("item", "item", reader),
                defaultCommunicate = defaultCommunicate as String,
                version = version as String,
                productIcon = productIcon as String
            )
        }
        // Example: with version absent, mask0 is 0xfffffff5 (bit 2 still set), so the constructor
        // treats version as unset while defaultCommunicate and productIcon keep their read values;
        // the trailing null fills the marker parameter.
        val localConstructor: Constructor<QueryNetworkIntroduction> = this.constructorRef
            ?: QueryNetworkIntroduction::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            item ?: throw Util.missingProperty("item", "item", reader),
            defaultCommunicate,
            version,
            productIcon,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: QueryNetworkIntroduction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.name("defaultCommunicate")
        stringAdapter.toJson(writer, value.defaultCommunicate)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("productIcon")
        stringAdapter.toJson(writer, value.productIcon)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length of the text built here: 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("QueryNetworkIntroduction").append(')')
    }
}
