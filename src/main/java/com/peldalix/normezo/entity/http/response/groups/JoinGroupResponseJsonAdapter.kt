/*
 * Converts JoinGroupResponse values to and from JSON objects through Moshi. fromJson matches each
 * name against options by index and reads the value with the shared string or integer adapter.
 * toJson writes the four fields back in a fixed order. Whether referralCode appeared decides how
 * the result is built: if it did, the primary constructor is called directly; if not, Kotlin's
 * default-arguments constructor is used, looked up by reflection once and cached in
 * constructorRef.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JoinGroupResponse>() {
  /**
   * The position of each name here is the number selectName returns, so the order must match the
   * branches in fromJson: accessCode 0, accessType 1, id 2, referralCode 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessCode", "accessType", "id",
      "referralCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessCode")

  /**
   * The boxed Integer class lets the value be held as a nullable Int.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<JoinGroupResponse>? = null

  override fun fromJson(reader: JsonReader): JoinGroupResponse {
    var accessCode: String? = null
    var accessType: String? = null
    var id: Int? = null
    var referralCode: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader stops at the next name and not at the
          // skipped value.
          reader.skipValue()
        }

        0 -> accessCode = stringAdapter.fromJson(reader)

        1 -> accessType = stringAdapter.fromJson(reader)

        2 -> id = integerAdapter.fromJson(reader)

        3 -> {
          referralCode = stringAdapter.fromJson(reader)
          // Only this field clears a bit (bit 3, value 8). A repeated key overwrites the value and
          // the bit stays cleared.
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // With referralCode present, -1 and 0xfffffff7 gives 0xfffffff7 and the direct call is taken.
    // Without it, mask stays -1 and goes to the reflective constructor.
    return if (mask == 0xfffffff7.toInt()) {
      JoinGroupResponse(
          accessCode = accessCode,
          accessType = accessType,
          id = id,
          referralCode = referralCode
      )
    } else {
      val localConstructor: Constructor<JoinGroupResponse> = this.constructorRef ?:
          JoinGroupResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker fill the default-arguments constructor's extra
      // parameters. Bits still set in mask tell it which parameters take their declared defaults.
      localConstructor.newInstance(
          accessCode,
          accessType,
          id,
          referralCode,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JoinGroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessCode")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.name("accessType")
    stringAdapter.toJson(writer, value_.accessType)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("referralCode")
    stringAdapter.toJson(writer, value_.referralCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoinGroupResponse)"
}
