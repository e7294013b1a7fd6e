/*
 * Reads and writes GetProvincesResponse as a JSON object whose "data" key carries the province
 * list, handing each element to the Province adapter obtained from Moshi. Names other than "data"
 * are skipped. Whether "data" was seen decides between the direct constructor and a reflective
 * default-argument constructor that is looked up once and kept in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetProvincesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetProvincesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val provincesAdapter: JsonAdapter<List<GetProvincesResponse.Province>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetProvincesResponse.Province::class.java),
      emptySet(), "provinces")

  /**
   * Volatile so a constructor stored by one thread is visible to the others; it stays null until
   * the first read that lacks "data".
   */
  @Volatile
  private var constructorRef: Constructor<GetProvincesResponse>? = null

  override fun fromJson(reader: JsonReader): GetProvincesResponse {
    var provinces: List<GetProvincesResponse.Province>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          provinces = provincesAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // Example: a body of {} leaves mask0 at -1, so the reflective call receives -1 and the
    // provinces default is used instead of the null local.
    if (mask0 == -2) {
      return GetProvincesResponse(
        provinces = provinces
      )
    }
    val localConstructor: Constructor<GetProvincesResponse> = this.constructorRef ?:
        GetProvincesResponse::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      provinces,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: GetProvincesResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    provincesAdapter.toJson(writer, value_.provinces)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetProvincesResponse)"
}
