/*
 * Converts CreateUserProfileBody to and from a JSON object of ten fields, with one Moshi adapter
 * per distinct field type. fromJson gathers the values into locals and records in mask0 whether
 * description appeared. When description was present, it calls the ordinary constructor. Otherwise
 * it uses a reflective constructor that takes the mask, so the class applies its own default for
 * description. That constructor is looked up at most once per adapter in normal use and is cached
 * in constructorRef. toJson writes a name and value for all ten fields in the same order as
 * options.
 */
package com.peldalix.normezo.entity.http.request.profile.create

import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBody
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CreateUserProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserProfileBody>() {
  /**
   * selectName returns positions in this list, so the when branches 0 through 9 in fromJson depend
   * on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("affiliations",
      "canContact", "description", "displayPhoto", "firstName", "gender", "lastName", "birthdate",
      "primaryPhoneNumber", "types")

  private val affiliationsAdapter: JsonAdapter<List<CreateOrganizationBody>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreateOrganizationBody::class.java), emptySet(),
      "affiliations")

  private val canContactAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "canContact")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * displayPhoto and primaryPhoneNumber are nullable, so their branches below accept JSON null
   * without throwing.
   */
  private val displayPhotoAdapter: JsonAdapter<CreateUserProfileBody.DisplayPhoto?> =
      moshi.adapter(CreateUserProfileBody.DisplayPhoto::class.java, emptySet(), "displayPhoto")

  /**
   * The same adapter also reads and writes gender, lastName and birthdate, which share the String
   * type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val primaryPhoneNumberAdapter: JsonAdapter<CreateUserProfileBody.PrimaryPhoneNumber?> =
      moshi.adapter(CreateUserProfileBody.PrimaryPhoneNumber::class.java, emptySet(),
      "primaryPhoneNumber")

  private val typesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  @Volatile
  private var constructorRef: Constructor<CreateUserProfileBody>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CreateUserProfileBody").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateUserProfileBody {
    var affiliations: List<CreateOrganizationBody>? = null
    var canContact: Boolean? = null
    var description: String? = null
    var displayPhoto: CreateUserProfileBody.DisplayPhoto? = null
    var firstName: String? = null
    var gender: String? = null
    var lastName: String? = null
    var birthdate: String? = null
    var primaryPhoneNumber: CreateUserProfileBody.PrimaryPhoneNumber? = null
    var types: List<String>? = null
    // Bit 2 is cleared once the defaulted description parameter has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Required non-null fields throw here on an explicit JSON null; an absent key is caught
        // later, by missingProperty.
        0 -> affiliations = affiliationsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("affiliations", "affiliations", reader)
        1 -> canContact = canContactAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("canContact", "canContact", reader)
        2 -> {
          // JSON null is accepted here and still clears bit 2, so an explicit null is passed
          // through rather than replaced by the default.
          description = descriptionAdapter.fromJson(reader)
          // mask0 starts at -1, with every bit set; clearing bit 2 (value 4) gives -5, which is
          // 0xfffffffb, because description is parameter 2 after affiliations and canContact.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // An explicit null and an absent key both leave displayPhoto as null.
        3 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
        4 -> firstName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstName", "firstName", reader)
        5 -> gender = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("gender", "gender", reader)
        6 -> lastName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastName", "lastName", reader)
        7 -> birthdate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("birthdate", "birthdate", reader)
        8 -> primaryPhoneNumber = primaryPhoneNumberAdapter.fromJson(reader)
        9 -> types = typesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("types_", "types", reader)
      }
    }
    reader.endObject()
    // For example, a body without description leaves mask0 at -1, which fails this test, so the
    // defaults constructor is used.
    if (mask0 == 0xfffffffb.toInt()) {
      // Every defaulted parameter was present, so the constructor is called directly
      return CreateUserProfileBody(
          affiliations = affiliations ?: throw Util.missingProperty("affiliations", "affiliations",
              reader),
          canContact = canContact ?: throw Util.missingProperty("canContact", "canContact", reader),
          description = description,
          displayPhoto = displayPhoto,
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          birthdate = birthdate ?: throw Util.missingProperty("birthdate", "birthdate", reader),
          primaryPhoneNumber = primaryPhoneNumber,
          types = types ?: throw Util.missingProperty("types_", "types", reader)
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor
      val localConstructor: Constructor<CreateUserProfileBody> = this.constructorRef ?:
          CreateUserProfileBody::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaPrimitiveType, String::class.java,
          CreateUserProfileBody.DisplayPhoto::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, CreateUserProfileBody.PrimaryPhoneNumber::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter types must match the class's constructor exactly, ending with Int for
          // the mask and the marker class; any mismatch makes getDeclaredConstructor throw
          // NoSuchMethodException.
          this.constructorRef = it }
      // The arguments follow the declared order, then mask0, whose bit 2 is still set and marks
      // description for its default, then null for the marker. Required fields are still checked
      // before the call.
      return localConstructor.newInstance(
          affiliations ?: throw Util.missingProperty("affiliations", "affiliations", reader),
          canContact ?: throw Util.missingProperty("canContact", "canContact", reader),
          description,
          displayPhoto,
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          gender ?: throw Util.missingProperty("gender", "gender", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          birthdate ?: throw Util.missingProperty("birthdate", "birthdate", reader),
          primaryPhoneNumber,
          types ?: throw Util.missingProperty("types_", "types", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, body: CreateUserProfileBody?) {
    if (body == null) {
      // A null body is refused rather than serialized.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable fields are handed to their adapters like all the others, so every key is written on
    // each call.
    writer.beginObject()
    writer.name("affiliations")
    affiliationsAdapter.toJson(writer, body.affiliations)
    writer.name("canContact")
    canContactAdapter.toJson(writer, body.canContact)
    writer.name("description")
    descriptionAdapter.toJson(writer, body.description)
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, body.displayPhoto)
    writer.name("firstName")
    stringAdapter.toJson(writer, body.firstName)
    writer.name("gender")
    stringAdapter.toJson(writer, body.gender)
    writer.name("lastName")
    stringAdapter.toJson(writer, body.lastName)
    writer.name("birthdate")
    stringAdapter.toJson(writer, body.birthdate)
    writer.name("primaryPhoneNumber")
    primaryPhoneNumberAdapter.toJson(writer, body.primaryPhoneNumber)
    writer.name("types")
    typesAdapter.toJson(writer, body.types)
    writer.endObject()
  }
}
