/*
 * Maps SuggestedUser.Affiliation.Organization.Loc to and from a JSON object with the string keys
 * city, country and province, all handled by one string adapter from Moshi. Each key read clears a
 * bit in a mask. If all three keys appear, the constructor is called directly. Otherwise a
 * reflected constructor, cached in constructorCache, applies the class's defaults to the absent
 * ones.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuggestedUser_Affiliation_Organization_LocJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestedUser.Affiliation.Organization.Loc>() {
  /**
   * selectName returns 0 for city, 1 for country and 2 for province, matching the when branches
   * below.
   */
  private val options: Options = Options.of("city", "country", "province")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  @Volatile
  private var constructorCache: Constructor<SuggestedUser.Affiliation.Organization.Loc>? = null

  /**
   * 64 is 21 characters for GeneratedJsonAdapter(, plus 42 for
   * SuggestedUser.Affiliation.Organization.Loc, plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("SuggestedUser.Affiliation.Organization.Loc")
      .append(')') }

  override public fun fromJson(reader: JsonReader): SuggestedUser.Affiliation.Organization.Loc {
    var city: String? = null
    var country: String? = null
    var province: String? = null
    // Bits 1, 2 and 4 track city, country and province. An empty object leaves the mask at -1, so
    // all three get defaults.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unlisted keys are skipped, both name and value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value is accepted here. A repeated key keeps the last value read.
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
    // This matches only after city, country and province have all been read.
    if (mask0 == 0xfffffff8.toInt()) {
      return SuggestedUser.Affiliation.Organization.Loc(
          city = city,
          country = country,
          province = province
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<SuggestedUser.Affiliation.Organization.Loc> =
          this.constructorCache ?: SuggestedUser.Affiliation.Organization.Loc::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      // The reflected parameter list must be three Strings, the int mask and the marker, in Loc's
      // property order. Changing Loc's properties also requires changing the Options list and the
      // when branches.
      return localConstructor.newInstance(city, country, province, mask0, null)
    }
  }

  /**
   * Writes city, country and province in that order. A null Loc is rejected instead of being
   * written as JSON null.
   */
  override public fun toJson(writer: JsonWriter, value_: SuggestedUser.Affiliation.Organization.Loc?) {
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
