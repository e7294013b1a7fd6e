/*
 * Converts between JSON and GroupResponse.UserAccess, whose three string fields accessCode,
 * accessType and referralCode share one string adapter. fromJson skips unrecognized keys and
 * records each recognized one as a cleared bit in mask. When any key is missing, it hands the
 * values plus the mask to a reflected defaults constructor cached in constructorRef. toJson always
 * writes all three names, in options order.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponse_UserAccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse.UserAccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessCode", "accessType",
      "referralCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accessCode")

  @Volatile
  private var constructorRef: Constructor<GroupResponse.UserAccess>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponse.UserAccess)"

  override fun fromJson(reader: JsonReader): GroupResponse.UserAccess {
    var accessCode: String? = null
    var accessType: String? = null
    var referralCode: String? = null
    // A bit still set means that field was absent and takes its default value
    var mask = -1
    reader.beginObject()
    // A key repeated in the input overwrites the earlier value, and its bit is simply cleared
    // again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accessCode = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          accessType = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          referralCode = stringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // All fields present
    if (mask == -8) {
      return GroupResponse.UserAccess(
          accessCode = accessCode,
          accessType = accessType,
          referralCode = referralCode
      )
    }
    // Missing fields go through the synthetic constructor that fills in defaults
    val localConstructor = constructorRef ?: GroupResponse.UserAccess::class.java
        .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // newInstance wraps any exception thrown by the constructor in an InvocationTargetException.
    return localConstructor.newInstance(accessCode, accessType, referralCode, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: GroupResponse.UserAccess?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessCode")
    stringAdapter.toJson(writer, value.accessCode)
    writer.name("accessType")
    stringAdapter.toJson(writer, value.accessType)
    writer.name("referralCode")
    stringAdapter.toJson(writer, value.referralCode)
    writer.endObject()
  }
}
