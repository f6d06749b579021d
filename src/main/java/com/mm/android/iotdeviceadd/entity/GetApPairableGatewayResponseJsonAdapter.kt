/*
 * Converts GetApPairableGatewayResponse to and from a JSON object through Moshi. Reading matches
 * each key to its index in options, hands the five strings to stringAdapter and the two lists to
 * gatewayListAdapter, and skips unknown keys. No field is required, so missing keys leave nulls
 * and the constructor is called directly. Writing emits all seven keys in declaration order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("KotlinConstantConditions", "DEPRECATION", "unused", "SpellCheckingInspection")
class GetApPairableGatewayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetApPairableGatewayResponse>() {
    /**
     * Positions must line up with the when branches in fromJson: myGateways is 5 and otherGateways
     * is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "apIcon",
            "apModel",
            "apProductId",
            "communication",
            "defaultCommunication",
            "myGateways",
            "otherGateways")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "apIcon")

    /**
     * One adapter serves both lists; it is requested for List<Gateway>, so each element is decoded
     * by the adapter Moshi finds for Gateway, such as GatewayJsonAdapter.
     */
    private val gatewayListAdapter: JsonAdapter<List<Gateway>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Gateway::class.java), emptySet(), "myGateways")

    override fun fromJson(reader: JsonReader): GetApPairableGatewayResponse {
        reader.beginObject()
        var apIcon: String? = null
        var apModel: String? = null
        var apProductId: String? = null
        var communication: String? = null
        var defaultCommunication: String? = null
        var myGateways: List<Gateway>? = null
        var otherGateways: List<Gateway>? = null
        // Duplicate keys are not rejected; a later value overwrites an earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> apIcon = stringAdapter.fromJson(reader)
                1 -> apModel = stringAdapter.fromJson(reader)
                2 -> apProductId = stringAdapter.fromJson(reader)
                3 -> communication = stringAdapter.fromJson(reader)
                4 -> defaultCommunication = stringAdapter.fromJson(reader)
                5 -> myGateways = gatewayListAdapter.fromJson(reader)
                6 -> otherGateways = gatewayListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Lists are stored as decoded, so each Gateway in them has isChecked false unless its JSON
        // carried the key.
        return GetApPairableGatewayResponse(apIcon, apModel, apProductId, communication, defaultCommunication,
                myGateways, otherGateways)
    }

    override fun toJson(writer: JsonWriter, value_: GetApPairableGatewayResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apIcon")
        stringAdapter.toJson(writer, value_.apIcon)
        writer.name("apModel")
        stringAdapter.toJson(writer, value_.apModel)
        writer.name("apProductId")
        stringAdapter.toJson(writer, value_.apProductId)
        writer.name("communication")
        stringAdapter.toJson(writer, value_.communication)
        writer.name("defaultCommunication")
        stringAdapter.toJson(writer, value_.defaultCommunication)
        writer.name("myGateways")
        gatewayListAdapter.toJson(writer, value_.myGateways)
        writer.name("otherGateways")
        gatewayListAdapter.toJson(writer, value_.otherGateways)
        writer.endObject()
    }

    /**
     * The capacity of 50 matches the length of
     * "GeneratedJsonAdapter(GetApPairableGatewayResponse)".
     */
    override fun toString(): String = StringBuilder(50)
            .append("GeneratedJsonAdapter(")
            .append("GetApPairableGatewayResponse")
            .append(')')
            .toString()
}
