/*
 * Converts RegistrationBody.Organization to and from a JSON object with eight keys: five strings,
 * nested "education" and "work" objects handled by their own adapters, and a boxed integer "id".
 * All eight constructor parameters are tracked in mask0, one bit per parameter in declaration
 * order, so keys missing from the input fall back to the class defaults. When all eight keys are
 * present, the primary constructor is called directly. Otherwise the constructor that accepts the
 * mask is found by reflection once and cached in constructorRef.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.peldalix.normezo.entity.http.request.registration.RegistrationBody.Organization
import com.peldalix.normezo.entity.http.request.registration.RegistrationBody.Organization.Education
import com.peldalix.normezo.entity.http.request.registration.RegistrationBody.Organization.Work
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationBody_OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<Organization>() {
  /**
   * The first read with a missing key stores the reflected constructor here, and later calls on
   * this adapter reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<Organization>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "country",
      "province", "city", "education", "work", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val educationAdapter: JsonAdapter<Education> = moshi.adapter(Education::class.java,
      emptySet(), "education")

  private val workAdapter: JsonAdapter<Work> = moshi.adapter(Work::class.java, emptySet(), "work")

  /**
   * Uses the boxed Integer class so the adapter's type matches the nullable id local and the
   * Int::class.javaObjectType slot of the reflected constructor.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): Organization {
    // Bit n stands for the n-th constructor parameter, so name is 0x1 and id is 0x80. A set bit
    // means "not read, use the default", and each branch below clears its bit after reading, even
    // when the value is JSON null.
    var mask0 = -1
    var name: String? = null
    var type: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var education: Education? = null
    var work: Work? = null
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          province = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          education = educationAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          work = workAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          id = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xff.inv() is -1 with the low eight bits cleared, which is reached only when all eight keys
    // were read. Example: input with just "name" and "id" leaves mask0 = 0x81.inv(), so the other
    // six parameters take their defaults through the reflected constructor.
    if (mask0 == 0xff.inv()) {
      // Every parameter with a default was read, so the primary constructor is used.
      return Organization(
          name = name,
          type = type,
          country = country,
          province = province,
          city = city,
          education = education,
          work = work,
          id = id
      )
    }
    // The synthetic constructor fills in defaults for the parameters flagged in the mask.
    val localConstructor: Constructor<Organization> = this.constructorRef
        ?: Organization::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Education::class.java,
            Work::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the mask as the primitive int argument and null for the trailing marker parameter,
    // whose only role is to make the signature distinct.
    return localConstructor.newInstance(name, type, country, province, city, education, work, id,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Organization?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key on each call, so values that were filled in from defaults while reading
    // come back out explicitly.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("province")
    stringAdapter.toJson(writer, value.province)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("education")
    educationAdapter.toJson(writer, value.education)
    writer.name("work")
    workAdapter.toJson(writer, value.work)
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RegistrationBody.Organization)"
}
