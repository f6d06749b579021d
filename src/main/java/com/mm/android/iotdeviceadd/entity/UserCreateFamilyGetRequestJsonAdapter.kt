/*
 * Converts UserCreateFamilyGetRequest to and from a JSON object that holds only productId.
 * fromJson records in a one-bit mask whether productId appeared. If it did, the primary
 * constructor runs; otherwise a cached reflective constructor applies the default. toJson writes
 * productId alone.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserCreateFamilyGetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserCreateFamilyGetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  /**
   * Looked up once by reflection and then reused; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserCreateFamilyGetRequest>? = null

  override fun fromJson(reader: JsonReader): UserCreateFamilyGetRequest {
    reader.beginObject()
    var mask0 = -1
    var productId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so {"productId":null} takes the
          // primary constructor.
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0x1.inv().toInt()) {
      return UserCreateFamilyGetRequest(
          productId = productId
      )
    } else {
      // Field was absent: use the synthetic constructor that applies the default.
      val localConstructor: Constructor<UserCreateFamilyGetRequest> =
          this.constructorRef ?: UserCreateFamilyGetRequest::class.java.getDeclaredConstructor(
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here mask -1 has bit 0x1 set, which tells the constructor to use productId's default
      // instead of the null passed in.
      return localConstructor.newInstance(
          productId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserCreateFamilyGetRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only productId is written; nothing inherited from BaseRequest goes through this adapter.
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(UserCreateFamilyGetRequest)"
  }
}
