/*
 * Converts OrganizationSearchResponse to and from a JSON object whose one recognized key, data,
 * holds a list of OrganizationSearchResponse.Data. The list and its elements are handled by an
 * adapter for the parameterized List type obtained from moshi. fromJson uses a one-bit mask to
 * choose between the primary constructor and the cached default-argument constructor.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationSearchResponse>() {
    @Volatile
    var constructorRef: Constructor<OrganizationSearchResponse>? = null

    val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType builds List<OrganizationSearchResponse.Data>, so moshi returns an
     * adapter for the whole list, not for a single element.
     */
    val dataAdapter: JsonAdapter<List<OrganizationSearchResponse.Data>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrganizationSearchResponse.Data::class.java), emptySet(), "data")

    override fun toString() = "GeneratedJsonAdapter(OrganizationSearchResponse)"

    /**
     * The declared return type is non-null, so the result is always a built response and never
     * null.
     */
    override fun fromJson(reader: JsonReader): OrganizationSearchResponse {
    var data: List<OrganizationSearchResponse.Data>? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = dataAdapter.fromJson(reader)
          // (1 shl 0) is 1, so this clears bit 1 and turns -1 into -2.
          mask0 = mask0 and (1 shl 0).inv()
        }
      }
    }
    reader.endObject()
    // -2 means data was present. If the object has no data key, mask0 stays -1 and data takes its
    // default.
    if (mask0 == -2) {
      return OrganizationSearchResponse(
        data = data
      )
    } else {
      // The field was absent: the synthetic constructor applies its default.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: OrganizationSearchResponse::class.java.getDeclaredConstructor(
        List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are data, mask0 and null for the marker. Their order matches the List, int
      // and marker parameter types in the lookup above.
      return constructorRef.newInstance(
        data,
        mask0,
        null
      )
    }
  }

    /**
     * Writes the data key through the list adapter. A null response throws instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, response: OrganizationSearchResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, response.data)
    writer.endObject()
  }
}
