/*
 * Maps User.Affiliation.Organization.Loc to and from a JSON object with the string keys city,
 * country and province. A single string adapter obtained from Moshi handles all three. A bit mask
 * records which keys were read, so that the class's own defaults cover the absent ones. The
 * constructor is called directly only when all three keys appear; otherwise a reflected
 * constructor, cached in constructorCache, receives the mask.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class User_Affiliation_Organization_LocJsonAdapter(moshi: Moshi) :
    JsonAdapter<User.Affiliation.Organization.Loc>() {
  /**
   * The index in this list (0 city, 1 country, 2 province) is what selectName returns to the when
   * branches.
   */
  private val options: Options = Options.of("city", "country", "province")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  @Volatile
  private var constructorCache: Constructor<User.Affiliation.Organization.Loc>? = null

  /**
   * 55 is 21 characters for GeneratedJsonAdapter(, plus 33 for User.Affiliation.Organization.Loc,
   * plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("User.Affiliation.Organization.Loc").append(')') }

  override public fun fromJson(reader: JsonReader): User.Affiliation.Organization.Loc {
    var city: String? = null
    var country: String? = null
    var province: String? = null
    // An empty object {} leaves the mask at -1, so every property comes from its default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key not in the list is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Any of the three values may be null. A repeated key keeps the last value read.
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          province = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    // This matches only when bits 1, 2 and 4 are all cleared, meaning city, country and province
    // were all present.
    if (mask0 == 0xfffffff8.toInt()) {
      return User.Affiliation.Organization.Loc(
          city = city,
          country = country,
          province = province
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<User.Affiliation.Organization.Loc> =
          this.constructorCache ?: User.Affiliation.Organization.Loc::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      // The parameter types must be three Strings, then the int mask, then the marker, in Loc's
      // property order. Adding a property to Loc needs matching changes here, in the Options list
      // and in the when branches.
      return localConstructor.newInstance(city, country, province, mask0, null)
    }
  }

  /**
   * Writes city, country and province in that order. A null Loc throws instead of writing JSON
   * null.
   */
  override public fun toJson(writer: JsonWriter, value_: User.Affiliation.Organization.Loc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
          )
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("province")
    stringAdapter.toJson(writer, value_.province)
    writer.endObject()
  }
}
