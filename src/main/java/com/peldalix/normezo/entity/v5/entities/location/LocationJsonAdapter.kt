/*
 * Converts a Location to and from a JSON object whose six keys are all optional and nullable.
 * fromJson records in a bitmask which keys appeared. When every key was present it calls the plain
 * constructor. Otherwise it uses a reflective constructor that takes the mask, so the missing keys
 * get their defaults. That constructor is looked up on first need and kept in a volatile field
 * shared by all calls on this adapter; toJson writes all six keys in a fixed order.
 */
package com.peldalix.normezo.entity.v5.entities.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "province", "country",
      "city", "address", "zip")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * One adapter serves province, city, address and zip; the name passed here does not limit it to
   * province.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "province")

  private val countryAdapter: JsonAdapter<Location.Country?> =
      moshi.adapter(Location.Country::class.java, emptySet(), "country")

  @Volatile
  private var constructorRef: Constructor<Location>? = null

  override fun fromJson(reader: JsonReader): Location {
    // Bit n (1 shl n) stays set while the nth key of options is unseen. A key read as explicit
    // null still clears its bit, so null is passed rather than the default.
    var mask0 = -1
    var id: Int? = null
    var province: String? = null
    var country: Location.Country? = null
    var city: String? = null
    var address: String? = null
    var zip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          province = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          country = countryAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          address = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          zip = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3f covers the six bits, so this holds only when every key appeared. For example, an object
    // with just id and city leaves mask0 at 0x09.inv(), and the reflective path runs.
    if (mask0 == 0x3f.inv()) {
      return Location(
          id = id,
          province = province,
          country = country,
          city = city,
          address = address,
          zip = zip
      )
    }
    // This is not synchronized: two first calls may both look the constructor up, and the last
    // stored one is kept.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Location> =
        this.constructorRef ?:
        Location::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Location.Country::class.java, String::class.java,
            String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The last two arguments are the mask and a null marker. Kotlin's default-argument constructor
    // uses the default for each parameter whose bit is still set.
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

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("province")
    stringAdapter.toJson(writer, value.province)
    writer.name("country")
    countryAdapter.toJson(writer, value.country)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("zip")
    stringAdapter.toJson(writer, value.zip)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }
}
