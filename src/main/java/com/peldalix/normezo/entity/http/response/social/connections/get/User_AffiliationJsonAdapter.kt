/*
 * Converts a JSON object with the keys id, position, type and organization into a
 * User.Affiliation, and writes one back out. At construction it asks the given Moshi for three
 * adapters: an int adapter, one string adapter that both position and type use, and an adapter for
 * the nested Organization value. fromJson records in a bit mask which keys it saw. It then calls
 * the plain constructor when all four keys were present. Otherwise it uses a default-filling
 * constructor found by reflection and kept in constructorCache for later calls.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class User_AffiliationJsonAdapter(moshi: Moshi) : JsonAdapter<User.Affiliation>() {
  /**
   * selectName returns the index of a name in this list, so 0 is id, 1 is position, 2 is type and
   * 3 is organization. Reordering this list without changing the when branches would put values
   * into the wrong properties.
   */
  private val options: Options = Options.of("id", "position", "type", "organization")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "position")

  private val organizationAdapter: JsonAdapter<User.Affiliation.Organization> =
      moshi.adapter(User.Affiliation.Organization::class.java, emptySet(), "organization")

  @Volatile
  private var constructorCache: Constructor<User.Affiliation>? = null

  /**
   * The capacity of 38 is the exact length: 21 characters for GeneratedJsonAdapter(, 16 for
   * User.Affiliation and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("User.Affiliation").append(')') }

  override public fun fromJson(reader: JsonReader): User.Affiliation {
    var id: Int? = 0
    var position: String? = null
    var type: String? = null
    var organization: User.Affiliation.Organization? = null
    // All 32 bits start set, and reading a key clears its bit: 1 for id, 2 for position, 4 for
    // type, 8 for organization. For {"id":5,"type":"x"} the mask ends as 0xfffffffa.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and its value are skipped together, so keys outside the list do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated id key overwrites the earlier value, and its bit is simply cleared again.
          // If the int adapter yields null, reading stops with the exception that
          // Util.missingProperty builds.
          id = intAdapter.fromJson(reader) ?: throw Util.missingProperty("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          position = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          organization = organizationAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    // The mask equals this only when the four low bits are all clear, meaning every key was
    // present. id!! cannot fail here, because id starts at 0 and is only ever assigned non-null
    // values.
    if (mask0 == 0xfffffff0.toInt()) {
      return User.Affiliation(
          id = id!!,
          position = position,
          type = type,
          organization = organization
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<User.Affiliation> = this.constructorCache ?:
          User.Affiliation::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          User.Affiliation.Organization::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      // A set bit in mask0 tells the constructor to use that parameter's default. So the
      // placeholder 0 for id is ignored when id was absent. The final null fills the marker
      // parameter. getDeclaredConstructor needs the parameter types in the class's property order,
      // followed by the int mask and the marker.
      return localConstructor.newInstance(id, position, type, organization, mask0, null)
    }
  }

  /**
   * Writes every property in the fixed order id, position, type, organization, whatever its value.
   * A null Affiliation itself is rejected unless this adapter is wrapped with nullSafe().
   */
  override public fun toJson(writer: JsonWriter, value_: User.Affiliation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
          )
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("position")
    stringAdapter.toJson(writer, value_.position)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("organization")
    organizationAdapter.toJson(writer, value_.organization)
    writer.endObject()
  }
}
