package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Links
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for Links; unknown names are skipped, and a missing "curries" falls back to the
 * constructor's default value.
 */
class GetHomeScreenResponse_LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("curries")

  private val curriesAdapter: JsonAdapter<List<Links.Curries>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Links.Curries::class.java), emptySet(),
      "curries")

  @Volatile
  private var constructorRef: Constructor<Links>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.Links)"

  override fun fromJson(reader: JsonReader): Links {
    var curries: List<Links.Curries>? = null
    // Bit 0 clear means "curries" was present; all bits set means it was absent, so the synthetic
    // constructor applies the default.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          curries = curriesAdapter.fromJson(reader)
          // Clearing bit 0 (-1 becomes -2) records that "curries" appeared, even when its value
          // was null.
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present, so the normal constructor runs and no default applies.
    if (`mask0` == 0xfffffffe.toInt()) {
      return Links(
        curries = curries
      )
    } else {
      // Looked up once by reflection and cached; two racing threads at worst resolve the same
      // constructor twice.
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // Matches the Kotlin defaults constructor: the parameters, then an int bitmask, then the
        // marker. Changing the Links constructor changes this signature.
        localConstructorRef = Links::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef!!.newInstance(
          curries,
          `mask0`,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      // Nulls must be handled by wrapping the adapter in nullSafe(), not here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("curries")
    curriesAdapter.toJson(writer, value_.curries)
    writer.endObject()
  }
}
