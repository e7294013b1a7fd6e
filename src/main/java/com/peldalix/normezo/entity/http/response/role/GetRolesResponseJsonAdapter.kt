/*
 * Reads and writes GetRolesResponse. The "data" array goes to a list adapter of
 * GetRolesResponse.Data and "meta" to the Meta adapter, both from Moshi. A two-bit mask records
 * which keys appeared. If both appeared, the primary constructor runs; otherwise a cached
 * reflective constructor gets the mask, so absent keys take their declared defaults.
 */
package com.peldalix.normezo.entity.http.response.role

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetRolesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRolesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val dataAdapter: JsonAdapter<List<GetRolesResponse.Data>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetRolesResponse.Data::class.java), emptySet(), "data")

  private val metaAdapter: JsonAdapter<GetRolesResponse.Meta?> =
      moshi.adapter(GetRolesResponse.Meta::class.java, emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<GetRolesResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetRolesResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetRolesResponse {
    var data: List<GetRolesResponse.Data>? = null
    var meta: GetRolesResponse.Meta? = null
    // Bit 0 stands for "data" and bit 1 for "meta". Each bit is cleared once its key is read, even
    // when the value is null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = dataAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Example: JSON with only "meta" leaves the mask at 0xfffffffd, so this check fails. The
    // reflective constructor then sees bit 0 set and gives data an empty list, whereas an explicit
    // "data": null keeps null.
    if (mask == 0xfffffffc.toInt()) {
      return GetRolesResponse(
        data = data,
        meta = meta
      )
    }
    else {
      // The argument types must match the constructor Kotlin emits for default parameters: the two
      // fields, the int mask and the marker, for which null is passed.
      val localConstructor: Constructor<GetRolesResponse> = this.constructorRef ?: GetRolesResponse::class.java.getDeclaredConstructor(
          List::class.java, GetRolesResponse.Meta::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          data,
          meta,
          mask,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetRolesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
