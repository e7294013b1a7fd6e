/*
 * Turns a JSON object with the keys id, position, type and organization into a
 * SuggestedUser.Affiliation, and writes one back. The Moshi passed to the constructor provides an
 * int adapter, one string adapter used for both position and type, and an adapter for the nested
 * Organization. While reading, fromJson clears one mask bit for each key found. If all four were
 * found, it calls the constructor directly. If any was missing, it calls a reflected
 * default-filling constructor, which it looks up once and keeps in constructorCache.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuggestedUser_AffiliationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestedUser.Affiliation>() {
  /**
   * selectName reports a name's index in this list: 0 id, 1 position, 2 type, 3 organization. The
   * when branches rely on that order.
   */
  private val options: Options = Options.of("id", "position", "type", "organization")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "position")

  private val organizationAdapter: JsonAdapter<SuggestedUser.Affiliation.Organization> =
      moshi.adapter(SuggestedUser.Affiliation.Organization::class.java, emptySet(), "organization")

  @Volatile
  private var constructorCache: Constructor<SuggestedUser.Affiliation>? = null

  /**
   * The capacity of 47 is 21 characters for GeneratedJsonAdapter(, plus 25 for
   * SuggestedUser.Affiliation, plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SuggestedUser.Affiliation").append(')') }

  override public fun fromJson(reader: JsonReader): SuggestedUser.Affiliation {
    var id: Int? = 0
    var position: String? = null
    var type: String? = null
    var organization: SuggestedUser.Affiliation.Organization? = null
    // Starts with all bits set. The bits 1, 2, 4 and 8 are cleared when id, position, type and
    // organization are read. For {"id":3,"organization":{}} the mask becomes 0xfffffff6.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped along with their values, so extra keys are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If the int adapter returns null, reading stops with the exception from
          // Util.missingProperty. A second id key overwrites the first.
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
    // The mask equals this only when all four keys were read. id!! holds because id starts at 0
    // and is only reassigned non-null values.
    if (mask0 == 0xfffffff0.toInt()) {
      return SuggestedUser.Affiliation(
          id = id!!,
          position = position,
          type = type,
          organization = organization
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<SuggestedUser.Affiliation> = this.constructorCache ?:
          SuggestedUser.Affiliation::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          SuggestedUser.Affiliation.Organization::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      // Set bits mark the parameters to replace with defaults. In the 0xfffffff6 example, position
      // and type take their defaults, while id and organization keep the values read. The trailing
      // null fills the marker slot. The parameter types above must follow the class's property
      // order.
      return localConstructor.newInstance(id, position, type, organization, mask0, null)
    }
  }

  /**
   * Every property is written, always in the order id, position, type, organization. A null
   * argument throws unless the adapter is wrapped with nullSafe().
   */
  override public fun toJson(writer: JsonWriter, value_: SuggestedUser.Affiliation?) {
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
