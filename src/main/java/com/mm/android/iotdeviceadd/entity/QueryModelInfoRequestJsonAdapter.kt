/*
 * Converts QueryModelInfoRequest to and from JSON, where productId is required and md5 has a
 * default in the data class. A bit mask records whether md5 appeared in the input. When it did,
 * the public constructor is called. When it did not, a cached reflective lookup of Kotlin's
 * synthetic default-argument constructor lets the class fill in md5's default itself.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for QueryModelInfoRequest
 */
class QueryModelInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryModelInfoRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productId",
        "md5")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "md5")

  /**
   * Volatile, so a constructor found on one thread is visible on others; it is looked up lazily
   * and is needed only when md5 is absent from the input.
   */
  @Volatile
  private var constructorRef: Constructor<QueryModelInfoRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("QueryModelInfoRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): QueryModelInfoRequest {
      var productId: String? = null
      var md5: String? = null
      // All bits start set, which means every defaulted parameter still uses its default; bit 1
      // (value 2) belongs to md5, the second constructor parameter.
      var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
            1 -> {
                md5 = nullableStringAdapter.fromJson(reader)
                // Mark md5 as explicitly set.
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
    // Example: the input {"productId":"p"} leaves mask0 at -1, so the else branch passes -1 and
    // md5 takes its default. An input with "md5":null clears bit 1, giving -3 (0xfffffffd), and
    // takes the direct call with md5 null.
    return if (mask0 == 0xfffffffd.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        QueryModelInfoRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            md5 = md5
        )
    } else {
        // A default mask was applied, so initialize it with the default to include default values
        @Suppress("DEPRECATION")
        this.constructorRef ?:
                QueryModelInfoRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        constructorRef!!.newInstance(
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            md5,
            mask0,
            null
        )
    }
  }

    override fun toJson(writer: JsonWriter, value: QueryModelInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.endObject()
    }

}
