/*
 * Reads and writes Organizations.Organization, a JSON object of six optional strings and an
 * optional integer id. While reading, fromJson clears one bit in mask for each key it sees, so
 * after the loop the mask records which parameters were present. When all seven were present, the
 * primary constructor is called. Otherwise the Kotlin synthetic defaults constructor is looked up
 * by reflection once, cached in constructorRef, and given the mask, so absent parameters take
 * their declared defaults rather than null. toJson writes all seven keys in order.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class CreateOrganizationBatchBody_Organizations_OrganizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrganizationBatchBody.Organizations.Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "country",
      "province", "city", "businessNature", "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef:
      Constructor<CreateOrganizationBatchBody.Organizations.Organization>? = null

  override fun fromJson(reader: JsonReader): CreateOrganizationBatchBody.Organizations.Organization
      {
    var name: String? = null
    var type: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var businessNature: String? = null
    var id: Int? = null
    // mask starts as all ones; bit n stands for parameter n in declaration order, with name as bit
    // 0 and id as bit 6.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // 0xfffffffe is every bit except bit 0, so this and clears the bit for name; each later
          // branch clears the next bit up.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          country = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          province = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          city = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          businessNature = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          id = integerAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is the starting value with its low seven bits cleared, meaning all seven keys
    // were read. For example, if id is absent, bit 6 stays set, mask ends as 0xffffffc0, and the
    // reflective path runs.
    return if (mask == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CreateOrganizationBatchBody.Organizations.Organization(
        name = name,
        type = type,
        country = country,
        province = province,
        city = city,
        businessNature = businessNature,
        id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreateOrganizationBatchBody.Organizations.Organization> =
          this.constructorRef ?:
              CreateOrganizationBatchBody.Organizations.Organization::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the synthetic signature: the seven values, then the mask saying which
      // ones to replace with defaults, then null for the marker parameter.
      localConstructor.newInstance(
          name,
          type,
          country,
          province,
          city,
          businessNature,
          id,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: CreateOrganizationBatchBody.Organizations.Organization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("province")
    stringAdapter.toJson(writer, value_.province)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("businessNature")
    stringAdapter.toJson(writer, value_.businessNature)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("CreateOrganizationBatchBody.Organizations.Organization").append(')') }
}
