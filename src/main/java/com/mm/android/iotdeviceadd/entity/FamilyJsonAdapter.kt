/*
 * Converts Family to and from JSON with the keys name, familyId, isDefault and isChecked. fromJson
 * clears one mask bit for each boolean it reads. If both booleans were read, it calls the primary
 * constructor; otherwise it calls the cached synthetic defaults constructor, so Family's own
 * default expressions fill in the missing booleans. toJson always writes the booleans as plain
 * values and the two strings through one shared nullable String adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class FamilyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Family>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "familyId", "isDefault", "isChecked")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * This is a primitive boolean adapter, so a JSON null for isDefault or isChecked is rejected
     * with unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isDefault")

    @Volatile
    private var constructorRef: Constructor<Family>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Family)"

    override fun fromJson(reader: JsonReader): Family {
        var name: String? = null
        var familyId: String? = null
        // The false starting values matter only on the direct-constructor path; on the defaults
        // path, the synthetic constructor ignores any slot whose mask bit is still set.
        var isDefault: Boolean? = false
        var isChecked: Boolean? = false

        // Bits 2 (0x4) and 3 (0x8) match the parameter positions of isDefault and isChecked.
        var _mask = -1 // Each defaulted parameter that is read clears its bit
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nameAdapter.fromJson(reader)
                }
                1 -> {
                    familyId = nameAdapter.fromJson(reader)
                }
                2 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                    _mask = _mask and 0x00000004.inv() // Clear isDefault mask
                }
                3 -> {
                    isChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked", "isChecked", reader)
                    _mask = _mask and 0x00000008.inv() // Clear isChecked mask
                }
            }
        }
        reader.endObject()

        // Both defaulted parameters were read, so no default values are needed
        if (_mask == -13) {
            // -1 with bits 0x4 and 0x8 cleared is -13, so reaching this line means both booleans
            // came from the JSON.
            return Family(
                name = name,
                familyId = familyId,
                isDefault = isDefault!!,
                isChecked = isChecked!!
            )
        }

        // Use the constructor with default values
        var localConstructor = constructorRef
        if (localConstructor == null) {
            val constructorParams = arrayOfNulls<Class<*>>(6).apply {
                set(0, String::class.java)
                set(1, String::class.java)
                set(2, Boolean::class.javaPrimitiveType)
                set(3, Boolean::class.javaPrimitiveType)
                set(4, Int::class.javaPrimitiveType)
                set(5, Util.DEFAULT_CONSTRUCTOR_MARKER)
            }
            localConstructor = Family::class.java.getDeclaredConstructor(
                *constructorParams
            ).also { constructorRef = it }
        }
        // Example: {"isDefault":true} leaves _mask at -1 & ~4 = -5, so bit 3 stays set and the
        // synthetic constructor sets isChecked from isDefault, giving true; the trailing null
        // fills the marker parameter.
        val arguments = arrayOfNulls<Any>(6).apply {
            set(0, name)
            set(1, familyId)
            set(2, isDefault)
            set(3, isChecked)
            set(4, _mask)
            set(5, null) // Marker for DefaultConstructorMarker
        }

        return localConstructor.newInstance(*arguments).also { instance ->
            return instance as Family
        }
    }

    /**
     * A null Family throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Family?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("familyId")
        nameAdapter.toJson(writer, value_.familyId)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }
}
