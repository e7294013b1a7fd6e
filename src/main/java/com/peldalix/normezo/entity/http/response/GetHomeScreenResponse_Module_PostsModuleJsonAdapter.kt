package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Module.PostsModule

/**
 * Moshi adapter for PostsModule, which has a single nested "posts" object.
 */
class GetHomeScreenResponse_Module_PostsModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostsModule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("posts")

  private val postsAdapter: JsonAdapter<PostsModule.Posts> =
      moshi.adapter(PostsModule.Posts::class.java, emptySet(), "posts")

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.Module.PostsModule)"

  override fun fromJson(reader: JsonReader): PostsModule {
    var posts: PostsModule.Posts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null yields a null posts value, and no default is applied.
        0 -> posts = postsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "posts" is absent, posts stays null.
    return PostsModule(
        posts = posts
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostsModule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("posts")
    postsAdapter.toJson(writer, value_.posts)
    writer.endObject()
  }
}
