/*
 * Converts DeviceUsageAddRequest to and from a JSON object with the keys productId, deviceId,
 * usage and type. fromJson reads the keys in any order into locals and skips unknown keys. A bit
 * mask records whether type was present. If it was, fromJson calls the four-argument constructor
 * directly; if not, it calls the Kotlin synthetic defaults constructor, which it finds once by
 * reflection and caches. toJson writes all four keys in a fixed order, and usage and type reuse
 * the productId String adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class DeviceUsageAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceUsageAddRequest>() {

    /**
     * selectName returns the index of the matched name in this list, so the when branches 0 to 3
     * in fromJson must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "deviceId", "usage", "type")

    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val deviceIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * Holds the synthetic constructor once it has been looked up; volatile, so a value set on one
     * thread is seen by the others, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceUsageAddRequest>? = null

    override fun fromJson(reader: JsonReader): DeviceUsageAddRequest {
        reader.beginObject()
        var productId: String? = null
        var deviceId: String? = null
        var usage: String? = null
        var type: String? = null

        // Bit 3 (0x8) matches type's position as the fourth constructor parameter; -1 means every
        // defaulted parameter still takes its default.
        var mask = -1 // 每个已读取的带默认值字段会清除对应位
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // 跳过未知字段
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                    productId = value
                }
                1 -> {
                    deviceId = deviceIdAdapter.fromJson(reader)
                }
                2 -> {
                    usage = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "usage", reader)
                }
                3 -> {
                    type = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()

        // 检查必填字段是否缺失
        if (mask == -9) { // 仅不使用默认值构造
            if (productId == null) {
                throw Util.missingProperty("productId", "productId", reader)
            }
            if (usage == null) {
                throw Util.missingProperty("usage", "usage", reader)
            }
            return DeviceUsageAddRequest(
                productId, deviceId, usage, type as String
            )
        }

        // 使用构造函数和默认值参数构造
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = DeviceUsageAddRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // The mask tells the synthetic constructor which parameters to default: with type absent
        // the mask stays -1, so the null in slot 3 is replaced by type's declared default; slot 5
        // is always null for the marker parameter.
        val args = arrayOfNulls<Any?>(6).apply {
            set(0, productId ?: throw Util.missingProperty("productId", "productId", reader))
            set(1, deviceId)
            set(2, usage ?: throw Util.missingProperty("usage", "usage", reader))
            set(3, type)
            set(4, mask)
            set(5, null)
        }

        return localConstructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value_: DeviceUsageAddRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("deviceId")
        deviceIdAdapter.toJson(writer, value_.deviceId)
        writer.name("usage")
        productIdAdapter.toJson(writer, value_.usage)
        writer.name("type")
        productIdAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceUsageAddRequest)"
}
