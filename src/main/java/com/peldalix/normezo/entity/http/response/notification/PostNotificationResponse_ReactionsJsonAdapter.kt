/*
 * Converts between a JSON object of five optional reaction flags and
 * PostNotificationResponse.Reactions, using a single boxed Boolean adapter for every field.
 * fromJson gathers each recognised key into a nullable local, skips unrecognised keys, and builds
 * the object once the whole JSON object has been read. toJson writes all five keys in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.response.notification

public class PostNotificationResponse_ReactionsJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<PostNotificationResponse.Reactions>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * when branches below.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("like", "love", "clap",
      "curious", "wow")

  /**
   * The boxed Java Boolean type matches the nullable reaction fields.
   */
  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "like")

  override fun toString(): String = "GeneratedJsonAdapter(PostNotificationResponse.Reactions)"

  override fun fromJson(reader: com.squareup.moshi.JsonReader): PostNotificationResponse.Reactions {
    var like: Boolean? = null
    var love: Boolean? = null
    var clap: Boolean? = null
    var curious: Boolean? = null
    var wow: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> like = booleanAdapter.fromJson(reader)
        1 -> love = booleanAdapter.fromJson(reader)
        2 -> clap = booleanAdapter.fromJson(reader)
        3 -> curious = booleanAdapter.fromJson(reader)
        4 -> wow = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key missing from the input leaves its field null. If a key appears twice, the later value
    // wins, because each branch simply overwrites its local.
    reader.endObject()
    return PostNotificationResponse.Reactions(
        like = like,
        love = love,
        clap = clap,
        curious = curious,
        wow = wow
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PostNotificationResponse.Reactions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("like")
    booleanAdapter.toJson(writer, value_.like)
    writer.name("love")
    booleanAdapter.toJson(writer, value_.love)
    writer.name("clap")
    booleanAdapter.toJson(writer, value_.clap)
    writer.name("curious")
    booleanAdapter.toJson(writer, value_.curious)
    writer.name("wow")
    booleanAdapter.toJson(writer, value_.wow)
    writer.endObject()
  }
}
