package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Module.PostsModule.Posts

/**
 * Moshi adapter for Posts; the JSON name "_links" maps to the Kotlin property links.
 */
class GetHomeScreenResponse_Module_PostsModule_PostsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Posts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * "links" is the property name used in error messages; the wire key is "_links".
   */
  private val linkAdapter: JsonAdapter<Posts.Link> = moshi.adapter(Posts.Link::class.java,
      emptySet(), "links")

  override fun toString(): String =
      "GeneratedJsonAdapter(GetHomeScreenResponse.Module.PostsModule.Posts)"

  override fun fromJson(reader: JsonReader): Posts {
    var title: String? = null
    var links: Posts.Link? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // Index 1 corresponds to "_links" in options.
        1 -> links = linkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys leave title or links null, since no defaults mask is kept.
    return Posts(
        title = title,
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value_: Posts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    // Writes "_links" so that the output matches what fromJson reads.
    writer.name("_links")
    linkAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
