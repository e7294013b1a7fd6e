/*
 * Maps the User.DisplayPhoto JSON object, whose one field url may be null, to and from its Kotlin
 * class. Unlike the other fields read here, url is not checked for null, and its absence is not an
 * error. fromJson records in a bit mask whether the key appeared and chooses the constructor from
 * that. The defaults constructor is found by reflection at most a few times and is then cached in
 * constructorRef.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PostScannedQRDataResponse_User_DisplayPhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse.User.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String =
      "GeneratedJsonAdapter(PostScannedQRDataResponse.User.DisplayPhoto)"

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse.User.DisplayPhoto {
    // All bits set means every parameter still needs its default. Reading url clears bit 0, so
    // mask0 becomes -2 (0xfffffffe).
    var mask0 = -1
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"url":null}, the mask is -2 and the plain constructor receives url = null. With {} or
    // only unknown keys, the mask stays -1 and the other branch runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      PostScannedQRDataResponse.User.DisplayPhoto(
          url = url
      )
    } else {
      // Missing "url": use the synthetic defaults constructor so the declared default applies.
      val localConstructor: Constructor<PostScannedQRDataResponse.User.DisplayPhoto> =
          this.constructorRef ?:
          PostScannedQRDataResponse.User.DisplayPhoto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask -1 passed here has bit 0 set, so the Kotlin defaults constructor ignores the null
      // url argument and applies the declared default. The final null fills the marker parameter.
      localConstructor.newInstance(url, mask0, null)
    }
  }

  override
      fun toJson(writer: JsonWriter,
      value_: PostScannedQRDataResponse.User.DisplayPhoto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * Volatile, so a constructor cached by one thread is visible to others. If two threads look it
   * up at once, both store an equivalent Constructor and either works.
   */
  @Volatile
  private var constructorRef: Constructor<PostScannedQRDataResponse.User.DisplayPhoto>? = null
}
