/*
 * Converts Gateway to and from a JSON object through Moshi. fromJson matches each key to its index
 * in options, passes the six string fields to stringAdapter and isChecked to booleanAdapter, and
 * skips unknown keys. mask0 records whether isChecked appeared, which decides between the plain
 * constructor and a reflected one that lets Kotlin fill the default. toJson writes all seven keys
 * in a fixed order. The cached constructor is the only state kept between calls.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("KotlinConstantConditions", "DEPRECATION", "unused", "SpellCheckingInspection")
class GatewayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Gateway>() {
    /**
     * Order must match the when branches in fromJson: selectName returns the key's position, so
     * "status" gives 4, and gives -1 for an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "deviceId",
            "icon",
            "name",
            "productId",
            "status",
            "familyName",
            "isChecked")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isChecked")

    /**
     * Looked up on the first read that lacks isChecked and reused afterwards; Volatile makes the
     * stored value visible across threads, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Gateway>? = null

    override fun fromJson(reader: JsonReader): Gateway {
        // Starts with every bit set; a cleared bit marks a defaulted parameter the JSON supplied,
        // and only isChecked, bit 6, has a default.
        var mask0 = -1
        reader.beginObject()
        var deviceId: String? = null
        var icon: String? = null
        var name: String? = null
        var productId: String? = null
        var status: String? = null
        var familyName: String? = null
        var isChecked = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deviceId = stringAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> productId = stringAdapter.fromJson(reader)
                4 -> status = stringAdapter.fromJson(reader)
                5 -> familyName = stringAdapter.fromJson(reader)
                6 -> {
                    // A JSON null for isChecked throws instead of falling back to false.
                    isChecked = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isChecked", "isChecked", reader)
                    // 0x40 is 1 shl 6, so -1 and 0x40.inv() gives 0xffffffbf, the value tested
                    // after the loop.
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Gateway(deviceId, icon, name, productId, status, familyName, isChecked)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Gateway> = this.constructorRef ?:
                    Gateway::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Boolean::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is still -1 here, which tells the constructor to apply the default for
            // isChecked; the trailing null fills the marker parameter.
            return localConstructor.newInstance(deviceId, icon, name, productId, status, familyName, isChecked, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Gateway?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("familyName")
        stringAdapter.toJson(writer, value_.familyName)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }

    /**
     * The capacity of 29 is exactly the length of "GeneratedJsonAdapter(Gateway)".
     */
    override fun toString(): String = StringBuilder(29)
            .append("GeneratedJsonAdapter(")
            .append("Gateway")
            .append(')')
            .toString()
}
