/*
 * Converts BindIotResponse to and from JSON with Moshi. The constructor builds three delegate
 * adapters from the given Moshi instance: one rejecting null strings, one allowing them, and one
 * for the list of BindIotRights. fromJson reads names by index into locals and tracks in a bit
 * mask whether rightsList arrived. It then builds the object either directly or through Kotlin's
 * defaults constructor, which it looks up once and caches. toJson writes the seven properties back
 * in a fixed order.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BindIotResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BindIotResponse>() {
  /**
   * Position in this list is the index selectName returns, so the when branches 0 to 6 in fromJson
   * must keep this exact order; unmatched names yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceName", "userAccount",
      "nextStep", "level", "serviceTimeDescr", "strategyType", "rightsList")

  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "deviceName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "userAccount")

  private val rightsListAdapter: JsonAdapter<MutableList<BindIotRights>> =
      moshi.adapter<MutableList<BindIotRights>>(Types.newParameterizedType(MutableList::class.java,
      BindIotRights::class.java), emptySet(), "rightsList")

  /**
   * Looked up lazily on the first object that lacks rightsList; volatile so other threads see the
   * cached value, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BindIotResponse>? = null

  /**
   * Capacity 37 equals the length of the text built: 21 for the prefix, 15 for the class name, 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BindIotResponse").append(')') }

  override fun fromJson(reader: JsonReader): BindIotResponse {
    reader.beginObject()
    // All bits set means every defaulted parameter is still missing; bit 6 (0x40) stands for
    // rightsList, the seventh constructor parameter.
    var mask = -1
    var deviceName: String? = null
    var userAccount: String? = null
    var nextStep: String? = null
    var level: String? = null
    var serviceTimeDescr: String? = null
    var strategyType: String? = null
    var rightsList: MutableList<BindIotRights>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a missing key is caught later by
        // missingProperty.
        0 -> deviceName = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
            "deviceName", reader)
        1 -> userAccount = nullableStringAdapter.fromJson(reader)
        2 -> nextStep = nullableStringAdapter.fromJson(reader)
        3 -> level = nullableStringAdapter.fromJson(reader)
        4 -> serviceTimeDescr = nullableStringAdapter.fromJson(reader)
        5 -> strategyType = nullableStringAdapter.fromJson(reader)
        6 -> {
          rightsList = rightsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightsList", "rightsList",
              reader)
          // Clears bit 6: -1 and 0xffffffbf leaves 0xffffffbf, the exact value tested after the
          // loop.
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only reached when rightsList was present, so the cast below cannot meet null; if the key was
    // absent, bit 6 stays set and the other branch lets the defaults constructor supply an empty
    // list.
    if (mask == 0xffffffbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BindIotResponse(
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
        userAccount = userAccount,
        nextStep = nextStep,
        level = level,
        serviceTimeDescr = serviceTimeDescr,
        strategyType = strategyType,
        rightsList = rightsList as MutableList<BindIotRights>
      )
    } else {
      // Reflectively invoke the synthetic constructor.
      val localConstructor: Constructor<BindIotResponse> = this.constructorRef ?:
          BindIotResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, MutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
          userAccount,
          nextStep,
          level,
          serviceTimeDescr,
          strategyType,
          rightsList,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BindIotResponse?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("deviceName")
    nonNullStringAdapter.toJson(writer, value.deviceName)
    writer.name("userAccount")
    nullableStringAdapter.toJson(writer, value.userAccount)
    writer.name("nextStep")
    nullableStringAdapter.toJson(writer, value.nextStep)
    writer.name("level")
    nullableStringAdapter.toJson(writer, value.level)
    writer.name("serviceTimeDescr")
    nullableStringAdapter.toJson(writer, value.serviceTimeDescr)
    writer.name("strategyType")
    nullableStringAdapter.toJson(writer, value.strategyType)
    writer.name("rightsList")
    rightsListAdapter.toJson(writer, value.rightsList)
    writer.endObject()
  }
}
