/*
 * Reads and writes a Group as a JSON object through Moshi, handing each property to a typed
 * adapter that the constructor gets from the Moshi instance once. Decoding walks the object and
 * matches each name against a fixed option list. It stores the value in a local and clears that
 * property's bit in a mask, and it skips unknown names. Once the object ends, it builds the Group
 * through the Kotlin default-arguments constructor, which is looked up reflectively once and
 * cached, so properties absent from the JSON take their declared defaults. Encoding writes all 21
 * properties in the same order.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Group>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson must follow this exact order. A new property needs a name appended here, a matching
   * branch and its own mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("about", "accessCode",
      "accessDefinition", "acronym", "address", "alias", "canJoin", "contact", "description",
      "displayPhoto", "footer", "format", "hasReferral", "id", "name", "referralCode", "schedule",
      "splash", "userAccess", "website", "displayIcon")

  /**
   * One String? adapter serves every nullable text property; the "about" argument is only the name
   * Moshi reports and does not limit where the adapter is used.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "about")

  private val nullableAccessCodeAdapter: JsonAdapter<Group.AccessCode?> =
      moshi.adapter(Group.AccessCode::class.java, emptySet(), "accessCode")

  private val nullableAccessDefinitionAdapter: JsonAdapter<Group.AccessDefinition?> =
      moshi.adapter(Group.AccessDefinition::class.java, emptySet(), "accessDefinition")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canJoin")

  private val nullableDisplayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
      moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

  /**
   * Non-null Int adapter for the required id; fromJson rejects a null result from it with
   * unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Non-null String adapter used only for schedule, so an explicit JSON null for schedule fails
   * rather than being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "schedule")

  private val nullableSplashAdapter: JsonAdapter<Group.Splash?> =
      moshi.adapter(Group.Splash::class.java, emptySet(), "splash")

  private val nullableUserAccessAdapter: JsonAdapter<Group.UserAccess?> =
      moshi.adapter(Group.UserAccess::class.java, emptySet(), "userAccess")

  private val nullableDisplayIconAdapter: JsonAdapter<Group.DisplayIcon?> =
      moshi.adapter(Group.DisplayIcon::class.java, emptySet(), "displayIcon")

  /**
   * Holds the defaults constructor after the first decode. It is volatile so that a value stored
   * by one thread is visible to others; concurrent first calls may each look up the constructor
   * and store it.
   */
  @Volatile
  private var constructorRef: Constructor<Group>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Group"})"

  override fun fromJson(reader: JsonReader): Group {
    var about: String? = null
    var accessCode: Group.AccessCode? = null
    var accessDefinition: Group.AccessDefinition? = null
    var acronym: String? = null
    var address: String? = null
    var alias: String? = null
    var canJoin: Boolean? = null
    var contact: String? = null
    var description: String? = null
    var displayPhoto: DisplayPhoto? = null
    var footer: String? = null
    var format: String? = null
    var hasReferral: Boolean? = null
    var id: Int? = null
    var name: String? = null
    var referralCode: String? = null
    var schedule: String? = null
    var splash: Group.Splash? = null
    var userAccess: Group.UserAccess? = null
    var website: String? = null
    var displayIcon: Group.DisplayIcon? = null
    // A set bit i tells the defaults constructor to use parameter i's declared default, and all 32
    // bits start set. Each branch clears one bit: reading about ANDs with 0xfffffffe, clearing bit
    // 0, and reading displayIcon clears bit 20 with 0xffefffff. Bits 21 and above match no
    // parameter and stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          // about
          about = nullableStringAdapter.fromJson(reader)
          // A present key clears the bit even when its value is JSON null, so an explicit null
          // replaces the default with null rather than falling back to it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // accessCode
          accessCode = nullableAccessCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // accessDefinition
          accessDefinition = nullableAccessDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // acronym
          acronym = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // address
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // alias
          alias = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // canJoin
          canJoin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // contact
          contact = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // displayPhoto
          displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // footer
          footer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // format
          format = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // hasReferral
          hasReferral = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        // id clears no mask bit because it has no default. A JSON null fails here, and a missing
        // id fails later, when the constructor arguments are built.
        13 -> {
          // id
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        14 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // referralCode
          referralCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        // schedule may not be null when present, but if the key is absent its bit stays set and
        // the declared default is used instead.
        16 -> {
          // schedule
          schedule = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule",
              "schedule", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // splash
          splash = nullableSplashAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // userAccess
          userAccess = nullableUserAccessAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // website
          website = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // displayIcon
          displayIcon = nullableDisplayIconAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so an enclosing adapter resumes after this object.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Group> = this.constructorRef ?:
        Group::class.java.getDeclaredConstructor(String::class.java, Group.AccessCode::class.java,
        Group.AccessDefinition::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
        DisplayPhoto::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        Group.Splash::class.java, Group.UserAccess::class.java, String::class.java,
        Group.DisplayIcon::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so later decodes skip the reflective lookup.
        this.constructorRef = it
      }
    // Arguments follow the constructor order, and the trailing null fills the marker parameter.
    // For JSON {"id":3}, mask0 stays -1 because id clears no bit, so every other property takes
    // its default and id becomes 3.
    return localConstructor.newInstance(
        about,
        accessCode,
        accessDefinition,
        acronym,
        address,
        alias,
        canJoin,
        contact,
        description,
        displayPhoto,
        footer,
        format,
        hasReferral,
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        referralCode,
        schedule,
        splash,
        userAccess,
        website,
        displayIcon,
        mask0,
        null
    )
  }

  /**
   * Writes every property in option order, whether or not it equals its default; null values go to
   * the writer, whose serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: Group?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("about")
    nullableStringAdapter.toJson(writer, value.about)
    writer.name("accessCode")
    nullableAccessCodeAdapter.toJson(writer, value.accessCode)
    writer.name("accessDefinition")
    nullableAccessDefinitionAdapter.toJson(writer, value.accessDefinition)
    writer.name("acronym")
    nullableStringAdapter.toJson(writer, value.acronym)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("canJoin")
    nullableBooleanAdapter.toJson(writer, value.canJoin)
    writer.name("contact")
    nullableStringAdapter.toJson(writer, value.contact)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("displayPhoto")
    nullableDisplayPhotoAdapter.toJson(writer, value.displayPhoto)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value.footer)
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.name("hasReferral")
    nullableBooleanAdapter.toJson(writer, value.hasReferral)
    writer.name("id")
    // Unlike the nullable properties, id is always a number in the output, since Group requires it
    // when decoding.
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("referralCode")
    nullableStringAdapter.toJson(writer, value.referralCode)
    writer.name("schedule")
    stringAdapter.toJson(writer, value.schedule)
    writer.name("splash")
    nullableSplashAdapter.toJson(writer, value.splash)
    writer.name("userAccess")
    nullableUserAccessAdapter.toJson(writer, value.userAccess)
    writer.name("website")
    nullableStringAdapter.toJson(writer, value.website)
    writer.name("displayIcon")
    nullableDisplayIconAdapter.toJson(writer, value.displayIcon)
    // Closes the object; the writer is left positioned for the caller's next value.
    writer.endObject()
  }
}
