/*
 * Reads and writes IotSearchDevice as a JSON object with Moshi, mapping eleven keys to the
 * entity's fields. The options table and the when branches in fromJson share one index order, so a
 * key's position in Options.of picks the variable it fills. toJson writes the same keys in that
 * same order. Two delegate adapters taken from the Moshi instance handle all Int values and all
 * String values.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class IotSearchDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IotSearchDevice>() {
    /**
     * Index order here must match the 0..10 branches in fromJson; inserting a key mid-list would
     * shift every later key into the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("devRtsp", "iotPort", "iotVer",
        "ipv4", "ipv6", "mac", "pid", "sn", "type", "ver", "token")
    /**
     * The boxed Integer type lets the delegate return null; this one adapter serves all three Int
     * fields, even though only "devRtsp" is passed as its name.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "devRtsp")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ipv4")

    override fun fromJson(reader: JsonReader): IotSearchDevice? {
        reader.beginObject()
        var devRtsp: Int? = null
        var iotPort: Int? = null
        var iotVer: Int? = null
        var ipv4: String? = null
        var ipv6: String? = null
        var mac: String? = null
        var pid: String? = null
        var sn: String? = null
        var type: String? = null
        var ver: String? = null
        var token: String? = null
        // Keys may arrive in any order; a key missing from the JSON leaves its field null, and a
        // repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> devRtsp = integerAdapter.fromJson(reader)
                1 -> iotPort = integerAdapter.fromJson(reader)
                2 -> iotVer = integerAdapter.fromJson(reader)
                3 -> ipv4 = stringAdapter.fromJson(reader)
                4 -> ipv6 = stringAdapter.fromJson(reader)
                5 -> mac = stringAdapter.fromJson(reader)
                6 -> pid = stringAdapter.fromJson(reader)
                7 -> sn = stringAdapter.fromJson(reader)
                8 -> type = stringAdapter.fromJson(reader)
                9 -> ver = stringAdapter.fromJson(reader)
                10 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IotSearchDevice(
                devRtsp = devRtsp,
                iotPort = iotPort,
                iotVer = iotVer,
                ipv4 = ipv4,
                ipv6 = ipv6,
                mac = mac,
                pid = pid,
                sn = sn,
                type = type,
                ver = ver,
                token = token
        )
    }

    override fun toJson(writer: JsonWriter, value: IotSearchDevice?) {
        // The value is checked here, so the !! on its first use below only satisfies Kotlin's
        // nullability rules.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("devRtsp")
        integerAdapter.toJson(writer, value!!.devRtsp)
        writer.name("iotPort")
        integerAdapter.toJson(writer, value.iotPort)
        writer.name("iotVer")
        integerAdapter.toJson(writer, value.iotVer)
        writer.name("ipv4")
        stringAdapter.toJson(writer, value.ipv4)
        writer.name("ipv6")
        stringAdapter.toJson(writer, value.ipv6)
        writer.name("mac")
        stringAdapter.toJson(writer, value.mac)
        writer.name("pid")
        stringAdapter.toJson(writer, value.pid)
        writer.name("sn")
        stringAdapter.toJson(writer, value.sn)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("ver")
        stringAdapter.toJson(writer, value.ver)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of "GeneratedJsonAdapter(IotSearchDevice)": 21 + 15 + 1
        // characters.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("IotSearchDevice").append(')')
        return sb.toString()
    }
}
