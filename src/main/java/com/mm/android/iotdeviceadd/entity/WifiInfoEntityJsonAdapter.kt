/*
 * Reads and writes WifiInfoEntity as a JSON object with SSID, password, encryption and BSSID
 * strings. fromJson records which of the two defaulted fields were present by clearing bits in
 * mask0. When both were read it calls the normal constructor; otherwise it calls Kotlin's
 * default-arguments constructor through reflection and passes the mask, so missing fields get
 * their declared defaults. That constructor is looked up on first need and kept in constructorRef.
 * toJson writes all four fields.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WifiInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WifiInfoEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("SSID", "password", "encryption", "BSSID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "SSID")

    /**
     * Volatile makes a constructor written by one thread visible to others; two threads that both
     * find it null each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WifiInfoEntity>? = null

    override fun fromJson(reader: JsonReader): WifiInfoEntity {
        var SSID: String? = null
        var password: String? = null
        var encryption: String? = null
        var BSSID: String? = null
        // Every bit starts set, meaning the default is used; bit 2 stands for encryption and bit 3
        // for BSSID.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a field fails here, while an absent SSID or password fails later
                // through missingProperty.
                0 -> SSID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "SSID",
                    "SSID",
                    reader
                )
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password",
                    "password",
                    reader
                )
                2 -> {
                    encryption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encryption",
                        "encryption",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    BSSID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "BSSID",
                        "BSSID",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 2 and 3 were both cleared. Example: if only encryption is present,
        // mask0 ends at 0xfffffffb, so the reflective path runs and BSSID takes the value of SSID.
        if (mask0 == 0xfffffff3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WifiInfoEntity(
                SSID = SSID ?: throw Util.missingProperty("SSID", "SSID", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                encryption = encryption as String,
                BSSID = BSSID as String
            )
        } else {
            // The signature is the four strings plus the mask int and the marker, matching the
            // constructor Kotlin generates for default arguments.
            val localConstructor: Constructor<WifiInfoEntity> =
                constructorRef ?: WifiInfoEntity::class.java.getDeclaredConstructor(
                    String::class.java,  // SSID: String
                    String::class.java,  // password: String
                    String::class.java,  // encryption: String
                    String::class.java,  // BSSID: String
                    Int::class.javaPrimitiveType,
                    // mask0: Int
                    Util.DEFAULT_CONSTRUCTOR_MARKER  // DefaultConstructorMarker
                ).also { constructorRef = it }
            // A null encryption or BSSID can reach this call; their set mask bits make the
            // constructor substitute the defaults.
            return localConstructor.newInstance(
                SSID ?: throw Util.missingProperty("SSID", "SSID", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                encryption,
                // encryption (default = 5)
                BSSID,
                // BSSID (default = SSID)
                mask0,
                // mask0
                null
                // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WifiInfoEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SSID")
        stringAdapter.toJson(writer, value_.SSID)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("encryption")
        stringAdapter.toJson(writer, value_.encryption)
        writer.name("BSSID")
        stringAdapter.toJson(writer, value_.BSSID)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WifiInfoEntity").append(')')
    }
}
