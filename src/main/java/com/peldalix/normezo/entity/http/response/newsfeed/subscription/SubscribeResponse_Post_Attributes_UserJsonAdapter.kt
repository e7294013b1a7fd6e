/*
 * Converts the user object inside a post's attributes between JSON and
 * SubscribeResponse.Post.Attributes.User, which carries only a nullable integer id. Any other name
 * in the object is skipped, so extra fields in the response do not stop reading.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscribeResponse_Post_Attributes_UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResponse.Post.Attributes.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  public override fun toString(): String =
      "GeneratedJsonAdapter(SubscribeResponse.Post.Attributes.User)"

  public override
      fun fromJson(reader: JsonReader): SubscribeResponse.Post.Attributes.User {
    // An empty object {} yields User(id = null), and a repeated id keeps its last value.
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscribeResponse.Post.Attributes.User(
        id = id
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: SubscribeResponse.Post.Attributes.User?) {
    // Null is rejected, so use nullSafe() for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
