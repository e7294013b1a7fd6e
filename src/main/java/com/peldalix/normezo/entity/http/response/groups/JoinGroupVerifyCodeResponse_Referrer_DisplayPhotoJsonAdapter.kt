/*
 * Reads and writes Referrer.DisplayPhoto, the referrer's photo object, whose only field is url.
 * fromJson tracks url's presence in bit 0 of mask. If url appeared, it calls the constructor
 * directly. If not, it passes the mask to the default-arguments constructor, looked up by
 * reflection once and stored in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse.Referrer.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinGroupVerifyCodeResponse_Referrer_DisplayPhotoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisplayPhoto>() {
  /**
   * The sole recognised name. Others go to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<DisplayPhoto>? = null

  override fun fromJson(reader: JsonReader): DisplayPhoto {
    var url: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          url = stringAdapter.fromJson(reader)
          // Bit 0 cleared means url was seen; a repeated url key keeps the last value.
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"url":"…"} gives 0xfffffffe and a direct build, while {"other":1} leaves -1 and
    // uses the cached reflective constructor.
    return if (mask == 0xfffffffe.toInt()) {
      DisplayPhoto(
          url = url
      )
    } else {
      val localConstructor: Constructor<DisplayPhoto> = this.constructorRef ?:
          DisplayPhoto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorRef = it }
      localConstructor.newInstance(
          url,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DisplayPhoto?) {
    if (value_ == null) {
      // Callers that must write a null photo need the adapter wrapped with nullSafe, which handles
      // null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoinGroupVerifyCodeResponse.Referrer.DisplayPhoto)"
}
