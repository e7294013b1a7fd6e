/*
 * Reads and writes RegistrationBody as a JSON object with eleven keys: nine strings share one
 * String adapter, "types" is a list of strings, and "organizations" is a list whose elements go
 * through whatever Organization adapter Moshi resolves. fromJson gathers every value into nullable
 * locals and then picks a constructor. Every field except types is passed exactly as read, which
 * is null when the key is absent. Whether "types" was present is tracked in a bit mask, so an
 * absent key lets the class's own default apply. toJson always writes all eleven keys in the order
 * of the options list.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.peldalix.normezo.entity.http.request.registration.RegistrationBody.Organization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationBody>() {
  @Volatile
  private var constructorRef: Constructor<RegistrationBody>? = null

  /**
   * The index order of these names drives the when in fromJson, and "types" at index 7 is the one
   * tied to mask bit 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "firstName",
      "lastName", "gender", "country", "usernameField", "types", "primaryPhoneNumber",
      "verificationCode", "organizations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  private val listOfOrganizationAdapter: JsonAdapter<List<Organization>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Organization::class.java),
          emptySet(), "organizations")

  override fun fromJson(reader: JsonReader): RegistrationBody {
    // Starts with every bit set, which means "use the default", and only bit 0x80 (types) is ever
    // cleared. Example: input containing "types" ends with mask0 equal to 0x80.inv(), which takes
    // the primary-constructor path.
    var mask0 = -1
    var email: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var country: String? = null
    var usernameField: String? = null
    var types: List<String>? = null
    var primaryPhoneNumber: String? = null
    var verificationCode: String? = null
    var organizations: List<Organization>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made, so both an explicit null and an absent key leave the value null,
        // and a repeated key keeps its last value.
        0 -> email = stringAdapter.fromJson(reader)
        1 -> password = stringAdapter.fromJson(reader)
        2 -> firstName = stringAdapter.fromJson(reader)
        3 -> lastName = stringAdapter.fromJson(reader)
        4 -> gender = stringAdapter.fromJson(reader)
        5 -> country = stringAdapter.fromJson(reader)
        6 -> usernameField = stringAdapter.fromJson(reader)
        7 -> {
          types = listOfStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so "types": null is passed
          // on as null rather than replaced by the default.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> primaryPhoneNumber = stringAdapter.fromJson(reader)
        9 -> verificationCode = stringAdapter.fromJson(reader)
        10 -> organizations = listOfOrganizationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The values are equal only when bit 0x80 was cleared, that is, when "types" appeared in the
    // input.
    if (mask0 == 0x80.inv()) {
      // Every parameter with a default was read, so the primary constructor is used.
      return RegistrationBody(
          email = email,
          password = password,
          firstName = firstName,
          lastName = lastName,
          gender = gender,
          country = country,
          usernameField = usernameField,
          types = types,
          primaryPhoneNumber = primaryPhoneNumber,
          verificationCode = verificationCode,
          organizations = organizations
      )
    }
    // The synthetic constructor fills in defaults for the parameters flagged in the mask.
    val localConstructor: Constructor<RegistrationBody> = this.constructorRef
        ?: RegistrationBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The last two arguments are mask0, whose set bit 7 tells the constructor to use the default
    // for types, and null for the marker parameter that exists only to give this constructor a
    // distinct signature.
    return localConstructor.newInstance(email, password, firstName, lastName, gender, country,
        usernameField, types, primaryPhoneNumber, verificationCode, organizations, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RegistrationBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("usernameField")
    stringAdapter.toJson(writer, value.usernameField)
    writer.name("types")
    listOfStringAdapter.toJson(writer, value.types)
    writer.name("primaryPhoneNumber")
    stringAdapter.toJson(writer, value.primaryPhoneNumber)
    writer.name("verificationCode")
    stringAdapter.toJson(writer, value.verificationCode)
    writer.name("organizations")
    listOfOrganizationAdapter.toJson(writer, value.organizations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RegistrationBody)"
}
