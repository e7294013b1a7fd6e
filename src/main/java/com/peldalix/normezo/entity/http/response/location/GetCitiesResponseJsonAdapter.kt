/*
 * Converts between a JSON object whose "data" key holds a list of city objects and a
 * GetCitiesResponse, handing each list element to the City adapter that the Moshi instance
 * supplies. fromJson reads keys in any order and records in a bitmask whether "data" appeared. If
 * it did, fromJson calls the constructor directly; if not, it uses a cached reflective constructor
 * so the property's default applies. toJson writes the single "data" key back.
 */
package com.peldalix.normezo.entity.http.response.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetCitiesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCitiesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val citiesAdapter: JsonAdapter<List<GetCitiesResponse.City>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetCitiesResponse.City::class.java),
      emptySet(), "cities")

  @Volatile
  private var constructorRef: Constructor<GetCitiesResponse>? = null

  override fun fromJson(reader: JsonReader): GetCitiesResponse {
    var cities: List<GetCitiesResponse.City>? = null
    // Bit 0 set means "data" has not been read yet; reading it clears the bit, turning -1 into -2,
    // and a repeated "data" key simply overwrites cities.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cities = citiesAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // Only -2 means "data" was present; otherwise fromJson passes the mask -1 to Kotlin's
    // default-argument constructor, whose still-set bit 0 makes it use the cities default.
    if (mask0 == -2) {
      return GetCitiesResponse(
        cities = cities
      )
    }
    val localConstructor: Constructor<GetCitiesResponse> = this.constructorRef ?:
        GetCitiesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      cities,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: GetCitiesResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    citiesAdapter.toJson(writer, value_.cities)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetCitiesResponse)"
}
