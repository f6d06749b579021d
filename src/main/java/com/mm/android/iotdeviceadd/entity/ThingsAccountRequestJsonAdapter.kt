/*
 * Converts ThingsAccountRequest to and from a JSON object with the keys username, password and
 * appversion. fromJson records which keys arrived in a bit mask. When all three arrived it calls
 * the primary constructor. Otherwise it calls the Kotlin defaults constructor, which it finds by
 * reflection and caches in constructorRef, so absent fields take the class defaults. A key that is
 * present with a JSON null value throws instead of falling back to a default.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class ThingsAccountRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThingsAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
      "appversion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Volatile so that a constructor stored by one thread is seen by the others; concurrent first
   * calls may each look it up and store the same one.
   */
  @Volatile
  private var constructorRef: Constructor<ThingsAccountRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ThingsAccountRequest)"

  override fun fromJson(reader: JsonReader): ThingsAccountRequest {
    var username: String? = null
    var password: String? = null
    var appversion: String? = null
    // Starts with every bit set. Bit 0, 1 or 2 is cleared when username, password or appversion is
    // read, and a bit left set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          username = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("username", "username", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("password", "password", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          appversion = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appversion", "appversion", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only reading all three keys leaves 0xfffffff8. For example, JSON with just password gives
    // 0xfffffffd, which keeps bits 0 and 2 set, so username and appversion take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ThingsAccountRequest(
          username = username!!,
          password = password!!,
          appversion = appversion!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      var localConstructor: Constructor<ThingsAccountRequest>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
            ThingsAccountRequest::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
            )
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
        username,
        password,
        appversion,
        mask0,
          /*DefaultConstructorMarker*/
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ThingsAccountRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("appversion")
    stringAdapter.toJson(writer, value.appversion)
    writer.endObject()
  }
}
