/*
 * Converts JoinGroupVerifyCodeResponse values to and from JSON through Moshi. Nested displayPhoto
 * and referrer objects are handed to adapters Moshi supplies for those types. While reading,
 * fromJson clears one bit of mask per recognised field. If every field appeared, the primary
 * constructor is called. Otherwise a reflectively found default-arguments constructor, cached in
 * constructorRef, receives the bitmask and supplies defaults for the missing fields. toJson always
 * writes all six names in the same order.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse.DisplayPhoto
import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse.Referrer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinGroupVerifyCodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JoinGroupVerifyCodeResponse>() {
  /**
   * Name index n corresponds to mask bit n in fromJson, so reordering this list requires changing
   * both the branches and the bit constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "accessType", "name",
      "footer", "displayPhoto", "referrer")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * The one string adapter serves accessType, name and footer.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessType")

  private val displayPhotoAdapter: JsonAdapter<DisplayPhoto> =
      moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

  private val referrerAdapter: JsonAdapter<Referrer> = moshi.adapter(Referrer::class.java,
      emptySet(), "referrer")

  @Volatile
  private var constructorRef: Constructor<JoinGroupVerifyCodeResponse>? = null

  override fun fromJson(reader: JsonReader): JoinGroupVerifyCodeResponse {
    var id: Int? = null
    var accessType: String? = null
    var name: String? = null
    var footer: String? = null
    var displayPhoto: DisplayPhoto? = null
    var referrer: Referrer? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }

        0 -> {
          id = integerAdapter.fromJson(reader)
          // Each branch clears bit n for index n: 0xfffffffe clears bit 0, 0xfffffffd bit 1, and
          // so on up to 0xffffffdf for bit 5. A duplicate key only overwrites the earlier value.
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          accessType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          footer = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          displayPhoto = displayPhotoAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          referrer = referrerAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with all six low bits cleared. Example: a response without footer leaves
    // bit 3 set, so mask is 0xffffffc8 and the reflective branch is taken.
    return if (mask == 0xffffffc0.toInt()) {
      JoinGroupVerifyCodeResponse(
          id = id,
          accessType = accessType,
          name = name,
          footer = footer,
          displayPhoto = displayPhoto,
          referrer = referrer
      )
    } else {
      // The parameter list mirrors the six properties in declaration order, followed by the Int
      // mask and the marker type. getDeclaredConstructor throws if the class has no constructor of
      // exactly this shape.
      val localConstructor: Constructor<JoinGroupVerifyCodeResponse> = this.constructorRef ?:
          JoinGroupVerifyCodeResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java,
          DisplayPhoto::class.java, Referrer::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the marker parameter; the class reads mask to choose which properties
      // get defaults.
      localConstructor.newInstance(
          id,
          accessType,
          name,
          footer,
          displayPhoto,
          referrer,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JoinGroupVerifyCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when absent from the input, so a round trip emits names the
    // original JSON lacked.
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("accessType")
    stringAdapter.toJson(writer, value_.accessType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("footer")
    stringAdapter.toJson(writer, value_.footer)
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.name("referrer")
    referrerAdapter.toJson(writer, value_.referrer)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoinGroupVerifyCodeResponse)"
}
