/*
 * Converts the Referrer type, a name plus a nested display photo, to and from JSON. The photo is
 * read and written by the adapter Moshi supplies for Referrer.DisplayPhoto, a separate type from
 * the response's top-level DisplayPhoto. fromJson tracks which of the two fields appeared in mask.
 * It calls the primary constructor only if both appeared, and otherwise a cached default-arguments
 * constructor found by reflection.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse.Referrer
import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse.Referrer.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinGroupVerifyCodeResponse_ReferrerJsonAdapter(moshi: Moshi) : JsonAdapter<Referrer>() {
  /**
   * Index 0 is name and index 1 is displayPhoto, matching the when branches and mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "displayPhoto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * DisplayPhoto here refers to the import of Referrer.DisplayPhoto, not
   * JoinGroupVerifyCodeResponse.DisplayPhoto.
   */
  private val displayPhotoAdapter: JsonAdapter<DisplayPhoto> =
      moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

  @Volatile
  private var constructorRef: Constructor<Referrer>? = null

  override fun fromJson(reader: JsonReader): Referrer {
    var name: String? = null
    var displayPhoto: DisplayPhoto? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also drops nested objects or arrays under the unknown name.
          reader.skipValue()
        }

        0 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          displayPhoto = displayPhotoAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared. With only name present, mask is 0xfffffffe; bit
    // 1 stays set, so displayPhoto takes its default through the reflective path.
    return if (mask == 0xfffffffc.toInt()) {
      Referrer(
          name = name,
          displayPhoto = displayPhoto
      )
    } else {
      // The lookup names the Referrer.DisplayPhoto class, so this signature must match the
      // constructor's second parameter type.
      val localConstructor: Constructor<Referrer> = this.constructorRef ?:
          Referrer::class.java.getDeclaredConstructor(String::class.java, DisplayPhoto::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          name,
          displayPhoto,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Referrer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("displayPhoto")
    // The nested adapter writes the photo object inside this one.
    displayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoinGroupVerifyCodeResponse.Referrer)"
}
