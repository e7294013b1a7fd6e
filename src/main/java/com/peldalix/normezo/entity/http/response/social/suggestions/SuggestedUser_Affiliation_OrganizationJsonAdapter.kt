/*
 * Reads and writes SuggestedUser.Affiliation.Organization as a JSON object with the keys id, name
 * and location. Moshi hands over an int adapter, a string adapter and an adapter for the nested
 * Loc when this adapter is constructed. fromJson notes the keys present in a three-bit mask. It
 * calls the plain constructor only when none is missing. Otherwise it falls back to a reflected
 * constructor that fills defaults and is cached in constructorCache.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuggestedUser_Affiliation_OrganizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestedUser.Affiliation.Organization>() {
  /**
   * The index of each name here (0 id, 1 name, 2 location) is what selectName yields to the when
   * branches.
   */
  private val options: Options = Options.of("id", "name", "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val locAdapter: JsonAdapter<SuggestedUser.Affiliation.Organization.Loc> =
      moshi.adapter(SuggestedUser.Affiliation.Organization.Loc::class.java, emptySet(), "location")

  @Volatile
  private var constructorCache: Constructor<SuggestedUser.Affiliation.Organization>? = null

  /**
   * 60 is 21 characters for GeneratedJsonAdapter(, plus 38 for
   * SuggestedUser.Affiliation.Organization, plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("SuggestedUser.Affiliation.Organization").append(')') }

  override public fun fromJson(reader: JsonReader): SuggestedUser.Affiliation.Organization {
    var id: Int? = 0
    var name: String? = null
    var location: SuggestedUser.Affiliation.Organization.Loc? = null
    // Bits 1, 2 and 4 belong to id, name and location. Reading only id and location leaves the
    // mask at 0xfffffffa.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key that is not listed is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated id replaces the earlier value. A null from the int adapter ends reading
          // with Util.missingProperty's exception.
          id = intAdapter.fromJson(reader) ?: throw Util.missingProperty("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          location = locAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    // 0xfffffff8 is reached only when all three low bits are cleared.
    if (mask0 == 0xfffffff8.toInt()) {
      return SuggestedUser.Affiliation.Organization(
          id = id!!,
          name = name,
          location = location
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<SuggestedUser.Affiliation.Organization> =
          this.constructorCache ?: SuggestedUser.Affiliation.Organization::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          SuggestedUser.Affiliation.Organization.Loc::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      // Under the 0xfffffffa example, bit 2 remains set, so name takes its default. The parameter
      // types looked up above have to match the class's properties, followed by the mask and the
      // marker. Otherwise getDeclaredConstructor throws NoSuchMethodException.
      return localConstructor.newInstance(id, name, location, mask0, null)
    }
  }

  /**
   * Emits id, name and location in that fixed order. A null value is refused with
   * NullPointerException.
   */
  override public fun toJson(writer: JsonWriter, value_: SuggestedUser.Affiliation.Organization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
          )
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("location")
    locAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
