/*
 * Converts BatchSetDeviceAreaTimezoneDstRequest to and from a JSON object with the keys productId,
 * deviceIds and areaName. fromJson reads the keys in any order into locals that start as null,
 * skips unknown keys, and builds the request once the object ends. toJson writes all three keys in
 * a fixed order. Both string fields share one nullable String adapter, and deviceIds uses a
 * List<String> adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.Moshi

class BatchSetDeviceAreaTimezoneDstRequestJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.mm.android.iotdeviceadd.entity.BatchSetDeviceAreaTimezoneDstRequest>() {
    /**
     * Option indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names
     * changes which field each key fills.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("productId", "deviceIds", "areaName")

    private val productIdAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "productId")

    private val deviceIdsAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.String>?> = moshi.adapter<kotlin.collections.List<kotlin.String>?>(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, kotlin.String::class.java), emptySet(), "deviceIds")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.mm.android.iotdeviceadd.entity.BatchSetDeviceAreaTimezoneDstRequest {
        var productId: kotlin.String? = null
        var deviceIds: kotlin.collections.List<kotlin.String>? = null
        var areaName: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the JSON leaves its field null, and a repeated key keeps the last
            // value read.
            when (reader.selectName(options)) {
                0 -> productId = productIdAdapter.fromJson(reader)
                1 -> deviceIds = deviceIdsAdapter.fromJson(reader)
                2 -> areaName = productIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes any nested array or object under the unknown key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BatchSetDeviceAreaTimezoneDstRequest(productId, deviceIds, areaName)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.mm.android.iotdeviceadd.entity.BatchSetDeviceAreaTimezoneDstRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("deviceIds")
        deviceIdsAdapter.toJson(writer, value_.deviceIds)
        writer.name("areaName")
        productIdAdapter.toJson(writer, value_.areaName)
        writer.endObject()
    }

    /**
     * The 58 only sets the builder's initial capacity.
     */
    override fun toString(): kotlin.String = buildString(58) { append("GeneratedJsonAdapter(").append("BatchSetDeviceAreaTimezoneDstRequest").append(')') }
}
