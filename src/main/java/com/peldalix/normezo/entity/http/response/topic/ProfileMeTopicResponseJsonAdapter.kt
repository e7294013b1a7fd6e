/*
 * Converts ProfileMeTopicResponse to and from a JSON object with data and meta keys, handing the
 * list and the Meta object to adapters from Moshi. Reading requires data to be present and
 * non-null, while meta may be absent or null. Unknown keys are skipped.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ProfileMeTopicResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileMeTopicResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val dataAdapter: JsonAdapter<List<ProfileMeTopicResponse.Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProfileMeTopicResponse.Data::class.java), emptySet(), "data")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileMeTopicResponse)"

  override fun fromJson(reader: JsonReader): ProfileMeTopicResponse {
    var data_: List<ProfileMeTopicResponse.Data>? = null
    var meta: Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "data": null fails here at once, reporting the reader's path, rather than
        // waiting for the missing-property check below.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throw is reached only when no data key appeared at all; if the data key is repeated,
    // its last value is kept.
    return ProfileMeTopicResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        meta = meta
    )
  }

  /**
   * Writes data first and then meta, whatever their order was in the input.
   */
  override fun toJson(writer: JsonWriter, value: ProfileMeTopicResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
