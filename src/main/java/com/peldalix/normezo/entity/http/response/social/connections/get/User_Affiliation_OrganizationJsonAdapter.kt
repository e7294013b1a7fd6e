/*
 * Reads and writes User.Affiliation.Organization as a JSON object with the keys id, name and
 * location. At construction, Moshi supplies an int adapter for id, a string adapter for name and
 * an adapter for the nested Loc value. fromJson marks each key it meets in a three-bit mask. When
 * any key was missing, it builds the object through a reflected constructor that fills defaults
 * and is cached in constructorCache.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class User_Affiliation_OrganizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<User.Affiliation.Organization>() {
  /**
   * The position in this list is the index selectName returns: 0 is id, 1 is name, 2 is location.
   * It must stay in step with the when branches.
   */
  private val options: Options = Options.of("id", "name", "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val locAdapter: JsonAdapter<User.Affiliation.Organization.Loc> =
      moshi.adapter(User.Affiliation.Organization.Loc::class.java, emptySet(), "location")

  @Volatile
  private var constructorCache: Constructor<User.Affiliation.Organization>? = null

  /**
   * 51 is 21 characters for GeneratedJsonAdapter(, plus 29 for User.Affiliation.Organization, plus
   * 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("User.Affiliation.Organization").append(')') }

  override public fun fromJson(reader: JsonReader): User.Affiliation.Organization {
    var id: Int? = 0
    var name: String? = null
    var location: User.Affiliation.Organization.Loc? = null
    // Bits 1, 2 and 4 stand for id, name and location, and each is cleared when its key is read.
    // An object holding only name leaves the mask at 0xfffffffd.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed, name and value, and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null from the int adapter aborts reading with Util.missingProperty's exception. A
          // repeated id keeps the last value.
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
    // 0xfffffff8 means the three low bits are all clear. Any absent key leaves its bit set and
    // sends reading down the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      return User.Affiliation.Organization(
          id = id!!,
          name = name,
          location = location
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<User.Affiliation.Organization> = this.constructorCache ?:
          User.Affiliation.Organization::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          User.Affiliation.Organization.Loc::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      // With only name absent, the mask is 0xfffffffa and bit 2 is still set. The constructor
      // therefore takes name's default and keeps the id and location that were read. If the
      // Organization class's properties change, the parameter types above must change too, or
      // getDeclaredConstructor throws NoSuchMethodException.
      return localConstructor.newInstance(id, name, location, mask0, null)
    }
  }

  /**
   * The three properties are always written in the order id, name, location. A null Organization
   * is refused with NullPointerException.
   */
  override public fun toJson(writer: JsonWriter, value_: User.Affiliation.Organization?) {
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
