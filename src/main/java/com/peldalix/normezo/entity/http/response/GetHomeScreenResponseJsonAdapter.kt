/*
 * Reads and writes GetHomeScreenResponse, mapping "_links" to links and "data" to modules through
 * adapters Moshi resolves for Links and List<Module>. Only modules takes part in the default mask.
 * If "data" is absent, construction goes through a reflectively found, cached constructor that
 * applies the modules default. Writing emits "_links" and then "data".
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GetHomeScreenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHomeScreenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_links",
      "data"
  )

  private val linksAdapter: JsonAdapter<GetHomeScreenResponse.Links> =
      moshi.adapter(GetHomeScreenResponse.Links::class.java, emptySet(), "links")

  private val modulesAdapter: JsonAdapter<List<GetHomeScreenResponse.Module>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetHomeScreenResponse.Module::class.java), emptySet(), "modules")

  @Volatile
  private var constructorRef: Constructor<GetHomeScreenResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse)"

  override fun fromJson(reader: JsonReader): GetHomeScreenResponse {
    var links: GetHomeScreenResponse.Links? = null
    var modules: List<GetHomeScreenResponse.Module>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading links clears no mask bit, so an absent "_links" passes null to either
        // constructor.
        0 -> links = linksAdapter.fromJson(reader)
        1 -> {
          modules = modulesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, the one state reached when "data" appeared.
    return if (mask0 == 0xfffffffd.toInt()) {
      GetHomeScreenResponse(
          links = links,
          modules = modules
      )
    } else {
      val localConstructor: Constructor<GetHomeScreenResponse> = this.constructorRef ?:
          GetHomeScreenResponse::class.java.getDeclaredConstructor(GetHomeScreenResponse.Links::class.java,
              List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"_links": {}} with no "data" leaves mask0 at -1. The call passes null for
      // modules, and bit 1 tells the constructor to use its default instead.
      localConstructor.newInstance(
          links,
          modules,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetHomeScreenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    linksAdapter.toJson(writer, value.links)
    writer.name("data")
    modulesAdapter.toJson(writer, value.modules)
    writer.endObject()
  }
}
