/*
 * Converts a subscription response between JSON and SubscribeResponse, reading or writing the four
 * names id, type, subscriber and post. Each field's value goes to its own adapter, taken from the
 * Moshi instance at construction, so the nested subscriber and post objects are parsed by whatever
 * adapters Moshi holds for those types. Reading fills local variables and builds the object only
 * after the closing brace, while writing emits all four names in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscribeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResponse>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "subscriber",
      "post")

  /**
   * The boxed Int type lets a JSON null or a missing id be held as null.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val subscriberAdapter: JsonAdapter<SubscribeResponse.Subscriber?> =
      moshi.adapter(SubscribeResponse.Subscriber::class.java, emptySet(), "subscriber")

  private val postAdapter: JsonAdapter<SubscribeResponse.Post?> =
      moshi.adapter(SubscribeResponse.Post::class.java, emptySet(), "post")

  public override fun toString(): String = "GeneratedJsonAdapter(SubscribeResponse)"

  public override fun fromJson(reader: JsonReader): SubscribeResponse {
    // Names absent from the input leave their variable null, and a name given twice keeps the
    // later value.
    var id: Int? = null
    var type: String? = null
    var subscriber: SubscribeResponse.Subscriber? = null
    var post: SubscribeResponse.Post? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> type = typeAdapter.fromJson(reader)
        2 -> subscriber = subscriberAdapter.fromJson(reader)
        3 -> post = postAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscribeResponse(
        id = id,
        type = type,
        subscriber = subscriber,
        post = post
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubscribeResponse?) {
    // Null is rejected rather than written, so callers that need null output must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null, and that null is handed to the field
    // adapter.
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("subscriber")
    subscriberAdapter.toJson(writer, value.subscriber)
    writer.name("post")
    postAdapter.toJson(writer, value.post)
    writer.endObject()
  }
}
