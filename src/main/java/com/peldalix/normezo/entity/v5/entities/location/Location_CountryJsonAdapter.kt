/*
 * Converts a Location.Country to and from a JSON object with the optional, nullable keys id, name
 * and countryCode. fromJson tracks in mask0 which keys appeared. It uses the plain constructor
 * when all three were present, and otherwise a cached reflective constructor that lets the missing
 * ones take their defaults. toJson writes all three keys in order.
 */
package com.peldalix.normezo.entity.v5.entities.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Location_CountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location.Country>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "countryCode")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<Location.Country>? = null

  override fun fromJson(reader: JsonReader): Location.Country {
    var id: Int? = null
    var name: String? = null
    var countryCode: String? = null
    // mask0 starts as all ones, and keys 0, 1 and 2 clear bits 1, 2 and 4. An object with only
    // name therefore leaves mask0 at 2.inv().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          countryCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 7.inv() only when all three bits are cleared, that is, when every key appeared,
    // even as null.
    if (mask0 == 7.inv()) {
      return Location.Country(
          id = id,
          name = name,
          countryCode = countryCode
      )
    }
    // The constructor is looked up once and stored in the volatile field; concurrent first calls
    // may each look it up, and the last stored one is kept.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Location.Country> =
        this.constructorRef ?:
        Location.Country::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // mask0 tells the default-argument constructor which parameters to default; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        id,
        name,
        countryCode,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Location.Country?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Location.Country").append(')') }
}
