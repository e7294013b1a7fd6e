/*
 * Converts the post object of a subscription response between JSON and SubscribeResponse.Post,
 * made of an id and an attributes object. The attributes value goes to the Moshi adapter for
 * SubscribeResponse.Post.Attributes, so parsing descends one level for each nested object. Unknown
 * names are skipped, missing ones stay null, and writing always emits id then attributes.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscribeResponse_PostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResponse.Post>() {
  /**
   * Order must match the when branches: 0 is id and 1 is attributes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val attributesAdapter: JsonAdapter<SubscribeResponse.Post.Attributes?> =
      moshi.adapter(SubscribeResponse.Post.Attributes::class.java, emptySet(), "attributes")

  public override fun toString(): String = "GeneratedJsonAdapter(SubscribeResponse.Post)"

  /**
   * For input {"id":7,"extra":1} the extra name reaches branch -1 and is skipped, giving Post(id =
   * 7, attributes = null).
   */
  public override fun fromJson(reader: JsonReader): SubscribeResponse.Post {
    var id: Int? = null
    var attributes: SubscribeResponse.Post.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> attributes = attributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscribeResponse.Post(
        id = id,
        attributes = attributes
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubscribeResponse.Post?) {
    // Null is rejected, so wrap the adapter with nullSafe() for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
