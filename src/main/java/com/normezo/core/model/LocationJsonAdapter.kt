/*
 * Reads and writes Location as a JSON object with six keys, handing each value to an int, string
 * or Country adapter taken from the Moshi instance. Reading records in a bitmask which keys
 * appeared. When all six appear, the data class constructor is called directly. Otherwise a
 * synthetic defaults constructor, found by reflection, fills the missing ones with the class's
 * declared defaults. Writing always emits all six keys, nulls included.
 */
package com.normezo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Location>() {
  /**
   * Key order here fixes the indices selectName returns, which the when-branches in fromJson
   * depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "province", "country",
      "city", "address", "zip")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "province")

  private val nullableCountryAdapter: JsonAdapter<Location.Country?> =
      moshi.adapter(Location.Country::class.java, emptySet(), "country")

  @Volatile
  private var constructorRef: Constructor<Location>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  override fun fromJson(reader: JsonReader): Location {
    var id: Int? = null
    var province: String? = null
    var country: Location.Country? = null
    var city: String? = null
    var address: String? = null
    var zip: String? = null
    // Starts with all bits set, and each key read clears its bit, so bits 0–5 record which of the
    // six keys appeared; reading only id and city leaves 0xFFFFFFF6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          province = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          country = nullableCountryAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          zip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 means all six low bits were cleared, so every key was present.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters present
      return Location(
          id = id,
          province = province,
          country = country,
          city = city,
          address = address,
          zip = zip
      )
    }

    // Reflection instantiation
    val localConstructor: Constructor<Location> = this.constructorRef ?:
        Location::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        Location.Country::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing mask tells the synthetic constructor which arguments to replace with defaults
    // (those whose bits are still set), and null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        province,
        country,
        city,
        address,
        zip,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value_.country)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }
}
