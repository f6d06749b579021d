/*
 * Maps DeviceVersionResponse to and from a JSON object with canBeUpgrade, forceUpgrade,
 * upgradeGeneralInfo and version. fromJson leaves a field null unless its key appears and skips
 * unknown keys. It never throws for a missing or null field. toJson writes the four keys in a
 * fixed order. The nested object goes through whatever adapter the Moshi instance supplies for
 * UpgradeGeneralInfo.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceVersionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceVersionResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("canBeUpgrade", "forceUpgrade",
            "upgradeGeneralInfo", "version")

    /**
     * The boxed Boolean type lets JSON null through; this one adapter serves both canBeUpgrade and
     * forceUpgrade.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "canBeUpgrade")

    private val upgradeGeneralInfoAdapter: JsonAdapter<UpgradeGeneralInfo?> =
        moshi.adapter(UpgradeGeneralInfo::class.java, emptySet(), "upgradeGeneralInfo")

    private val versionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "version")

    override fun toString(): String = "GeneratedJsonAdapter(" + "DeviceVersionResponse" +
        ")"

    override fun fromJson(reader: JsonReader): DeviceVersionResponse {

        reader.beginObject()
        var canBeUpgrade: Boolean? = null
        var forceUpgrade: Boolean? = null
        var upgradeGeneralInfo: UpgradeGeneralInfo? = null
        var version: String? = null

        // Duplicate keys are allowed and the last value read wins; for example, two version
        // entries "1" then "2" give "2".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> canBeUpgrade = booleanAdapter.fromJson(reader)
                1 -> forceUpgrade = booleanAdapter.fromJson(reader)
                2 -> upgradeGeneralInfo = upgradeGeneralInfoAdapter.fromJson(reader)
                3 -> version = versionAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return DeviceVersionResponse(
            canBeUpgrade = canBeUpgrade,
            forceUpgrade = forceUpgrade,
            upgradeGeneralInfo = upgradeGeneralInfo,
            version = version

        )
    }

    /**
     * A null response throws instead of being written as JSON null; its individual fields may
     * still be null.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceVersionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("canBeUpgrade")
        booleanAdapter.toJson(writer, value_.canBeUpgrade)
        writer.name("forceUpgrade")
        booleanAdapter.toJson(writer, value_.forceUpgrade)
        writer.name("upgradeGeneralInfo")
        upgradeGeneralInfoAdapter.toJson(writer, value_.upgradeGeneralInfo)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
