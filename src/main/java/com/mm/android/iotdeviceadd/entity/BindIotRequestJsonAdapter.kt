/*
 * Converts BindIotRequest to and from a JSON object with eight string keys. fromJson reads the
 * keys in any order into nullable locals. It throws as soon as a non-null field is given JSON
 * null, and after the object ends it throws if any of those four fields is absent. A bitmask
 * records whether the familyId key was seen. If it was, the constructor is called directly; if
 * not, the synthetic defaults constructor is looked up once, cached and called reflectively, so
 * the default applies. toJson writes all eight keys in a fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.Moshi

class BindIotRequestJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.mm.android.iotdeviceadd.entity.BindIotRequest>() {
    /**
     * Indexes 0 to 7 match the when branches in fromJson and the bit positions in mask0; familyId,
     * at index 7, owns bit 0x80.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("productId", "deviceId", "longitude", "latitude",
            "password", "salt", "randomCode", "familyId")

    /**
     * Shared by productId, password, salt and randomCode; fromJson turns a null result from it
     * into an unexpectedNull error.
     */
    private val productIdAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(),
            "productId")

    /**
     * Shared by the four nullable fields deviceId, longitude, latitude and familyId.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(),
            "deviceId")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<com.mm.android.iotdeviceadd.entity.BindIotRequest>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.mm.android.iotdeviceadd.entity.BindIotRequest {
        var productId: kotlin.String? = null
        var deviceId: kotlin.String? = null
        var longitude: kotlin.String? = null
        var latitude: kotlin.String? = null
        var password: kotlin.String? = null
        var salt: kotlin.String? = null
        var randomCode: kotlin.String? = null
        var familyId: kotlin.String? = null
        reader.beginObject()
        // All bits start set (-1), and only familyId's bit 0x80 is ever cleared, so mask0 ends as
        // either -1 or -129.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, while a key that never appears fails later
                    // through missingProperty.
                    productId = productIdAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("productId", "productId", reader)
                }
            1 -> deviceId = nullableStringAdapter.fromJson(reader)
            2 -> longitude = nullableStringAdapter.fromJson(reader)
            3 -> latitude = nullableStringAdapter.fromJson(reader)
            4 -> {
                password = productIdAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("password", "password", reader)
            }
            5 -> {
                salt = productIdAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("salt", "salt", reader)
            }
            6 -> {
                randomCode = productIdAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("randomCode", "randomCode", reader)
            }
            7 -> {
                familyId = nullableStringAdapter.fromJson(reader)
                // Mask bit cleared so that we can detect when to use the constructor
                // with a default mask parameter
                mask0 = mask0 and 0x80.inv()
            }
        }
    }
    reader.endObject()
    // -129 is -1 with bit 0x80 cleared (0xFFFFFF7F), which means familyId was present and no
    // default is needed.
    if (mask0 == -129) {
        // All parameters with defaults are set, invoke the constructor directly
        return BindIotRequest(
                productId = productId ?: throw com.squareup.moshi.internal.Util.missingProperty("productId", "productId", reader),
        password = password
        ?: throw com.squareup.moshi.internal.Util.missingProperty("password", "password", reader),
        salt = salt
    ?: throw com.squareup.moshi.internal.Util.missingProperty("salt", "salt", reader),
    randomCode = randomCode
            ?: throw com.squareup.moshi.internal.Util.missingProperty("randomCode", "randomCode", reader),
    deviceId = deviceId,
    longitude = longitude,
    latitude = latitude,
    familyId = familyId
  )
}
// Reflectively invoke the synthetic defaults constructor, then copy in all values
@Suppress("UNCHECKED_CAST")
val localConstructor: java.lang.reflect.Constructor<com.mm.android.iotdeviceadd.entity.BindIotRequest> = this.constructorRef ?:
        com.mm.android.iotdeviceadd.entity.BindIotRequest::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
// The array holds eight field values, then the mask, then the marker slot that the defaults
// constructor expects.
val arguments = arrayOfNulls<kotlin.Any?>(10)
arguments[0] = productId ?: throw com.squareup.moshi.internal.Util.missingProperty("productId", "productId", reader)
arguments[1] = deviceId
arguments[2] = longitude
arguments[3] = latitude
arguments[4] = password
        ?: throw com.squareup.moshi.internal.Util.missingProperty("password", "password", reader)
arguments[5] = salt
        ?: throw com.squareup.moshi.internal.Util.missingProperty("salt", "salt", reader)
arguments[6] = randomCode
        ?: throw com.squareup.moshi.internal.Util.missingProperty("randomCode", "randomCode", reader)
arguments[7] = familyId
// When familyId is absent the mask is -1, and its still-set bit 0x80 tells the constructor to use
// familyId's default.
arguments[8] = mask0
// The DefaultConstructorMarker parameter is passed as null.
arguments[9] = null
// The spread passes the ten slots in order, and a wrong count or type fails at runtime rather than
// at compile time.
return localConstructor.newInstance(*arguments)
}

override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.mm.android.iotdeviceadd.entity.BindIotRequest?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether nulls appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.name("latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("password")
    productIdAdapter.toJson(writer, value_.password)
    writer.name("salt")
    productIdAdapter.toJson(writer, value_.salt)
    writer.name("randomCode")
    productIdAdapter.toJson(writer, value_.randomCode)
    writer.name("familyId")
    nullableStringAdapter.toJson(writer, value_.familyId)
    writer.endObject()
}

/**
 * The 36 is only the builder's initial capacity.
 */
override fun toString(): kotlin.String = buildString(36) { append("GeneratedJsonAdapter(").append("BindIotRequest").append(')') }
}
