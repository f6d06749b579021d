/*
 * Converts IotDeviceParam to and from a JSON object with seven keys. fromJson accepts keys in any
 * order, skips unknown ones and records whether devPort and iotPort were present. It builds the
 * object with the primary constructor when both are present. Otherwise it uses a cached reflective
 * constructor that applies their declared defaults. toJson writes the seven properties in a fixed
 * order.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class IotDeviceParamJsonAdapter(moshi: Moshi) : JsonAdapter<IotDeviceParam>() {
    /**
     * Indices match the when branches in fromJson (0 devRtsp through 6 tls), so reordering these
     * names breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("devRtsp", "devPort", "iotPort", "devIP", "pid", "sn", "tls")

    /**
     * One Int? adapter is shared by devRtsp, devPort and iotPort. The name argument only labels
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "devRtsp"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "devIP"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "tls"
    )

    /**
     * The defaults constructor is looked up on first need and cached. Volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<IotDeviceParam>? = null

    override fun fromJson(reader: JsonReader): IotDeviceParam {
        reader.beginObject()
        var devRtsp: Int? = null
        var devPort: Int? = null
        var iotPort: Int? = null
        var devIP: String? = null
        var pid: String? = null
        var sn: String? = null
        var tls: Boolean? = null
        // All bits start set. Reading devPort clears bit 1 (value 2) and reading iotPort clears
        // bit 2 (value 4), the two parameters with defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> devRtsp = intAdapter.fromJson(reader)
                1 -> {
                    devPort = intAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    iotPort = intAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> devIP = stringAdapter.fromJson(reader)
                4 -> pid = stringAdapter.fromJson(reader)
                5 -> sn = stringAdapter.fromJson(reader)
                6 -> tls = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared equals -7, so both defaulted keys appeared. For example,
        // JSON with only devRtsp leaves mask0 at -1 and takes the reflective path, giving devPort
        // and iotPort their defaults. Missing keys without defaults just pass null.
        if (mask0 == -7) {
            return IotDeviceParam(devRtsp, devPort, iotPort, devIP, pid, sn, tls)
        } else {
            // Kotlin's synthetic constructor takes the seven values, then an int whose set bits
            // select defaults, then a marker parameter.
            val constructorRef = constructorRef ?: IotDeviceParam::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                    this.constructorRef = it
                }
            // null fills the marker slot.
            val localInstance = constructorRef.newInstance(
                devRtsp,
                devPort,
                iotPort,
                devIP,
                pid,
                sn,
                tls,
                mask0,
                null)
            return localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: IotDeviceParam?) {
        // Null must be handled by wrapping with nullSafe, not by this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devRtsp")
        intAdapter.toJson(writer, value_.devRtsp)
        writer.name("devPort")
        intAdapter.toJson(writer, value_.devPort)
        writer.name("iotPort")
        intAdapter.toJson(writer, value_.iotPort)
        writer.name("devIP")
        stringAdapter.toJson(writer, value_.devIP)
        writer.name("pid")
        stringAdapter.toJson(writer, value_.pid)
        writer.name("sn")
        stringAdapter.toJson(writer, value_.sn)
        writer.name("tls")
        booleanAdapter.toJson(writer, value_.tls)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("IotDeviceParam")
            append(')')
        }
    }
}
