/*
 * Maps the User JSON object to and from its Kotlin class: an Int id, a nested displayPhoto object
 * and two name strings, all required. fromJson reads keys in any order into nullable locals,
 * ignores unknown ones, and checks all four once the object closes before building User. toJson
 * writes id, displayPhoto, firstName and lastName in that order. displayPhoto's contents are
 * delegated to the adapter the Moshi instance provides for User.DisplayPhoto. The displayPhoto key
 * itself may not be null or absent here.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostScannedQRDataResponse_UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "displayPhoto",
      "firstName",
      "lastName")

  /**
   * This adapter is built for the primitive int type. A JSON number that is not exactly an Int,
   * such as 1.5 or 3000000000, makes the read fail inside this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private
      val displayPhotoAdapter: JsonAdapter<PostScannedQRDataResponse.User.DisplayPhoto> =
      moshi.adapter(PostScannedQRDataResponse.User.DisplayPhoto::class.java, emptySet(),
      "displayPhoto")

  /**
   * Shared by firstName and lastName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  override fun toString(): String = "GeneratedJsonAdapter(PostScannedQRDataResponse.User)"

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse.User {
    // id is a nullable local so that a key not yet seen can be told apart from a real id of 0.
    var id: Int? = null
    var displayPhoto: PostScannedQRDataResponse.User.DisplayPhoto? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id",
            "id", reader)
        1 -> displayPhoto = displayPhotoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("displayPhoto",
            "displayPhoto", reader)
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("firstName",
            "firstName", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("lastName",
            "lastName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so if both id and lastName are absent, the error reports id.
    return PostScannedQRDataResponse.User(
        id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
        displayPhoto = displayPhoto ?: throw com.squareup.moshi.internal.Util.missingProperty("displayPhoto",
            "displayPhoto", reader),
        firstName = firstName ?: throw com.squareup.moshi.internal.Util.missingProperty("firstName",
            "firstName", reader),
        lastName = lastName ?: throw com.squareup.moshi.internal.Util.missingProperty("lastName",
            "lastName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostScannedQRDataResponse.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Each name is written before its value, since JsonWriter expects a name inside an object
    // before every value.
    intAdapter.toJson(writer, value_.id)
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
