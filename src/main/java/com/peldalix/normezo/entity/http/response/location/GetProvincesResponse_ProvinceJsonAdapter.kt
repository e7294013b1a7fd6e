/*
 * Converts one JSON province object, keyed "id", "name", "province" and "country", to and from
 * GetProvincesResponse.Province. The integer adapter handles id and one string adapter serves the
 * other three. During fromJson a four-bit mask tracks which keys arrived. With all four the
 * constructor is called by name; otherwise the Kotlin default-argument constructor is fetched
 * reflectively once, cached, and given the mask so absent properties take their defaults.
 */
package com.peldalix.normezo.entity.http.response.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetProvincesResponse_ProvinceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetProvincesResponse.Province>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "province",
      "country")

  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<GetProvincesResponse.Province>? = null

  override fun fromJson(reader: JsonReader): GetProvincesResponse.Province {
    // Starts with every bit set; a selectName index from 0 to 3 clears bit 1 shl index, so the
    // mask records which keys were seen, not whether their values were null.
    var mask0 = -1
    var id: Int? = null
    var name: String? = null
    var province: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for names outside options; the name and its whole value, nested
          // or not, are skipped.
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
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only "country" clears bit 3 and leaves -9, so the reflective path
    // runs and id, name and province get their defaults.
    if (mask0 == -16) {
      return GetProvincesResponse.Province(
        id = id,
        name = name,
        province = province,
        country = country
      )
    }
    val localConstructor: Constructor<GetProvincesResponse.Province> = this.constructorRef ?:
        GetProvincesResponse.Province::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id,
      name,
      province,
      country,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: GetProvincesResponse.Province?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order they had in the input.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, `value_`.id)
    writer.name("name")
    stringAdapter.toJson(writer, `value_`.name)
    writer.name("province")
    stringAdapter.toJson(writer, `value_`.province)
    writer.name("country")
    stringAdapter.toJson(writer, `value_`.country)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetProvincesResponse.Province)"
}
