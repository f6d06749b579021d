/*
 * Reads and writes ConfEntity as a JSON object with an addr string and a port number, using one
 * Moshi adapter for each value type. fromJson records in a bit mask which keys appeared. When both
 * appeared, it calls the constructor directly. Otherwise it passes the mask to a constructor found
 * by reflection and caches that lookup for later calls.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ConfEntity>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addr", "port")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "addr")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "port")
    
    /**
     * Set on the first fromJson call that lacks a key. It is volatile so that other threads see
     * the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfEntity>? = null
    
    override fun fromJson(reader: JsonReader): ConfEntity {
        var addr: String? = null
        var port: Int? = 0
        // All bits start set. Bit 0 is cleared once addr is read and bit 1 once port is read, so
        // both keys present gives 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addr = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, unlike a missing key, which is left
                    // to the mask.
                    if (addr == null) {
                        throw Util.unexpectedNull("addr", "addr", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    port = intAdapter.fromJson(reader)
                    if (port == null) {
                        throw Util.unexpectedNull("port", "port", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only addr present the mask is 0xfffffffe, so the reflective branch runs with bit 1
        // still set, which marks port as not supplied.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ConfEntity(
                addr = addr as String,
                port = port as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            ConfEntity::class.java.getDeclaredConstructor(String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(addr,
                port,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addr")
        stringAdapter.toJson(writer, value.addr)
        writer.name("port")
        intAdapter.toJson(writer, value.port)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfEntity").append(')') }
}
