/*
 * Converts PartAddRnBean to and from JSON with Moshi. fromJson matches keys through options and
 * records in a bitmask which defaulted properties arrived. It then calls the primary constructor
 * directly, or the default-arguments constructor found by reflection and cached in constructorRef.
 * toJson writes all six properties in a fixed order.
 */
package com.mm.android.iotdeviceadd.module.parts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PartAddRnBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PartAddRnBean>() {

  /**
   * selectName returns the index of the matched name, and those indices 0 to 5 are the branches in
   * fromJson, so both lists must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pid", "pageTag", "did",
      "accessoryPid", "communicate", "units")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pid")

  /**
   * This adapter is for non-null strings, so a JSON null for pageTag throws instead of falling
   * back to the default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageTag")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "units")

  @Volatile
  private var constructorRef: Constructor<PartAddRnBean>? = null

  override fun fromJson(reader: JsonReader): PartAddRnBean {
    // Each set bit marks a property that still takes its default value
    var mask0 = -1
    // pid, did, accessoryPid and communicate have no defaults and are nullable, so a missing key
    // simply leaves them null.
    var pid: String? = null
    var pageTag: String? = null
    var did: String? = null
    var accessoryPid: String? = null
    var communicate: String? = null
    var units: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped together with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> pid = nullableStringAdapter.fromJson(reader)
        1 -> {
          pageTag = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("pageTag", "pageTag", reader)
          // Clears bit 1 (value 2) to record that pageTag was present.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> did = nullableStringAdapter.fromJson(reader)
        3 -> accessoryPid = nullableStringAdapter.fromJson(reader)
        4 -> communicate = nullableStringAdapter.fromJson(reader)
        5 -> {
          units = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("units", "units", reader)
          // Clears bit 5 (value 32) to record that units was present.
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // -35 is -1 minus 2 minus 32, which holds only when both pageTag and units were read, so the
    // casts below cannot meet null.
    if (mask0 == -35) {
      return PartAddRnBean(
          pid = pid,
          pageTag = pageTag as String,
          did = did,
          accessoryPid = accessoryPid,
          communicate = communicate,
          units = units as List<String>
      )
    }
    val localConstructor: Constructor<PartAddRnBean> = this.constructorRef
        ?: PartAddRnBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Set bits in mask0 tell the constructor which arguments to replace with defaults. For
    // example, if pageTag is missing but units is present, mask0 is -33, bit 1 is still set, and
    // pageTag becomes "CommonStep".
    return localConstructor.newInstance(pid, pageTag, did, accessoryPid, communicate, units, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: PartAddRnBean?) {
    // A null value throws; per the message, wrapping the adapter in nullSafe() handles nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order, default values included.
    writer.beginObject()
    writer.name("pid")
    nullableStringAdapter.toJson(writer, value_.pid)
    writer.name("pageTag")
    stringAdapter.toJson(writer, value_.pageTag)
    writer.name("did")
    nullableStringAdapter.toJson(writer, value_.did)
    writer.name("accessoryPid")
    nullableStringAdapter.toJson(writer, value_.accessoryPid)
    writer.name("communicate")
    nullableStringAdapter.toJson(writer, value_.communicate)
    writer.name("units")
    listOfStringAdapter.toJson(writer, value_.units)
    writer.endObject()
  }

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(PartAddRnBean)".
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PartAddRnBean").append(')')
  }
}
