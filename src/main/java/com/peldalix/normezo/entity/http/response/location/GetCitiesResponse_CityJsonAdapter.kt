/*
 * Maps a JSON city object with keys "id", "name", "province" and "city" to GetCitiesResponse.City
 * and back, using one integer adapter and one string adapter shared by the three text fields.
 * fromJson clears one bit of mask0 for each known key it sees and skips unknown keys. It then
 * calls the plain constructor when all four keys appeared, or otherwise a cached reflective
 * default-argument constructor. toJson names all four keys in that fixed order.
 */
package com.peldalix.normezo.entity.http.response.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetCitiesResponse_CityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCitiesResponse.City>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "province", "city")

  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<GetCitiesResponse.City>? = null

  override fun fromJson(reader: JsonReader): GetCitiesResponse.City {
    // Bits 0 to 3 stand for id, name, province and city; each read clears its bit, and a repeated
    // key just overwrites the earlier value.
    var mask0 = -1
    var id: Int? = null
    var name: String? = null
    var province: String? = null
    var city: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          province = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 has exactly the low four bits clear. Example: with only id and name present the mask is
    // -1 & ~1 & ~2 = -4, so the reflective path passes -4 and the still-set bits 2 and 3 select
    // the defaults for province and city.
    if (mask0 == -16) {
      return GetCitiesResponse.City(
        id = id,
        name = name,
        province = province,
        city = city
      )
    }
    val localConstructor: Constructor<GetCitiesResponse.City> = this.constructorRef ?:
        GetCitiesResponse.City::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id,
      name,
      province,
      city,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: GetCitiesResponse.City?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, `value_`.id)
    writer.name("name")
    stringAdapter.toJson(writer, `value_`.name)
    writer.name("province")
    stringAdapter.toJson(writer, `value_`.province)
    writer.name("city")
    stringAdapter.toJson(writer, `value_`.city)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetCitiesResponse.City)"
}
