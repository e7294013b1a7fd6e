/*
 * Converts GroupVerifyRequest to and from a JSON object through Moshi. fromJson reads the keys in
 * any order into locals, rejects an explicit null for the three string keys, and rejects a missing
 * one once the object is closed. It also uses mask0 to record whether groupId appeared. If groupId
 * appeared, it calls the constructor directly; if not, it passes mask0 to a constructor found by
 * reflection, so the class fills in groupId itself. toJson writes the four properties in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.request.group.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class GroupVerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GroupVerifyRequest>() {
  /**
   * The position of each name sets the index that selectName returns: 0 accessCode, 1 accessType,
   * 2 country, 3 groupId. Any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessCode", "accessType",
      "country", "groupId")

  /**
   * One adapter serves accessCode, accessType and country, so each read is followed by its own
   * null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessCode")

  /**
   * Uses the boxed Integer type so that a JSON null can be held as a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "groupId")

  @Volatile
  private var constructorRef: Constructor<GroupVerifyRequest>? = null

  override fun fromJson(reader: JsonReader): GroupVerifyRequest {
    var accessCode: String? = null
    var accessType: String? = null
    var country: String? = null
    var groupId: Int? = null
    // All bits set means every defaultable parameter takes its default; clearing a bit marks that
    // parameter as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessCode = stringAdapter.fromJson(reader)
          if (accessCode == null) {
            throw unexpectedNull("accessCode", "accessCode", reader)
          }
        }
        1 -> {
          accessType = stringAdapter.fromJson(reader)
          if (accessType == null) {
            throw unexpectedNull("accessType", "accessType", reader)
          }
        }
        2 -> {
          country = stringAdapter.fromJson(reader)
          if (country == null) {
            throw unexpectedNull("country", "country", reader)
          }
        }
        3 -> {
          groupId = nullableIntAdapter.fromJson(reader)
          // Clears bit 3, which matches groupId as the fourth constructor parameter: -1 and
          // 0x8.inv() gives 0xFFFFFFF7 (-9). This runs even when the value read is null, so an
          // explicit null overrides the default.
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only if the groupId key was read. A missing string key still throws
    // missingProperty in either branch.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GroupVerifyRequest(
          accessCode = accessCode ?: throw missingProperty("accessCode", "accessCode", reader),
          accessType = accessType ?: throw missingProperty("accessType", "accessType", reader),
          country = country ?: throw missingProperty("country", "country", reader),
          groupId = groupId)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GroupVerifyRequest> = this.constructorRef ?:
          GroupVerifyRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments in order: the three strings, groupId (null when absent), mask0 (bit 3 still set)
      // so the constructor uses groupId's default, and null for the marker parameter.
      return localConstructor.newInstance(
          accessCode ?: throw missingProperty("accessCode", "accessCode", reader),
          accessType ?: throw missingProperty("accessType", "accessType", reader),
          country ?: throw missingProperty("country", "country", reader),
          groupId,
          mask0,
          null)
    }
  }

  /**
   * A null value is refused here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GroupVerifyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessCode")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.name("accessType")
    stringAdapter.toJson(writer, value_.accessType)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("groupId")
    nullableIntAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("GroupVerifyRequest").append(')')
  }
}
