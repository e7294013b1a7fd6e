/*
 * Converts an Organization to and from a JSON object of thirteen keys, handing organization and
 * location to the OrganizationId and Location adapters that Moshi supplies. fromJson reads keys in
 * any order into locals and a bitmask, rejects explicit nulls for id, userId and organization, and
 * skips unknown keys. After the object ends it picks either the plain constructor or a cached
 * reflective one that takes the mask. toJson writes every key back in options order.
 */
package com.peldalix.normezo.entity.v5.entities.organization

import com.peldalix.normezo.entity.v5.entities.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Organization>() {
  /**
   * Positions here are the selectName results matched by the when branches, and bit n of mask0
   * belongs to position n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "organization",
      "name", "location", "nature", "type", "position", "course", "startDate", "endDate",
      "description", "isCurrent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val organizationIdAdapter: JsonAdapter<OrganizationId> =
      moshi.adapter(OrganizationId::class.java, emptySet(), "organization")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCurrent")

  @Volatile
  private var constructorRef: Constructor<Organization>? = null

  override fun fromJson(reader: JsonReader): Organization {
    var mask0 = -1
    // id and userId start at 0 only as placeholders. If their key is absent, the bit stays set and
    // that 0 goes to the reflective constructor.
    var id: Int = 0
    var userId: Int = 0
    var organization: OrganizationId? = null
    var name: String? = null
    var location: Location? = null
    var nature: String? = null
    var type: String? = null
    var position: String? = null
    var course: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var description: String? = null
    var isCurrent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws unexpectedNull at once, so a cleared bit 0 always means a real
          // int was read. The same holds for userId and organization below.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          organization = organizationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organization", "organization", reader)
          mask0 = mask0 and 4.inv()
        }
        // name clears no bit in mask0, and type at position 6 likewise. Neither bit 0x8 nor bit
        // 0x40 is part of the fast-path check below.
        3 -> {
          name = stringAdapter.fromJson(reader)
        }
        4 -> {
          location = locationAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          nature = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
        }
        7 -> {
          position = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          course = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          startDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          endDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          isCurrent = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x1fb7 is bits 0-2, 4, 5 and 7-12, so the plain constructor runs only when all eleven keys
    // other than name and type appeared. For example, an object lacking description keeps bit
    // 0x800 set and goes to the reflective path.
    if (mask0 == 0x1fb7.inv()) {
      // The cast cannot fail here, because bit 0x4 is cleared only after a non-null OrganizationId
      // was read.
      return Organization(
          id = id,
          userId = userId,
          organization = organization as OrganizationId,
          name = name,
          location = location,
          nature = nature,
          type = type,
          position = position,
          course = course,
          startDate = startDate,
          endDate = endDate,
          description = description,
          isCurrent = isCurrent
      )
    }
    // The parameter list follows options order, then the Int mask and the marker. The lookup runs
    // once per adapter unless two first calls race, and the volatile write makes the result
    // visible to other threads.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Organization> =
        this.constructorRef ?:
        Organization::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
            OrganizationId::class.java, String::class.java, Location::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // organization may still be null here if its key was absent; the constructor then uses the
    // default for every parameter whose bit is set.
    return localConstructor.newInstance(
        id,
        userId,
        organization,
        name,
        location,
        nature,
        type,
        position,
        course,
        startDate,
        endDate,
        description,
        isCurrent,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Organization?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null strings, location and isCurrent are still passed to their adapters; whether such a pair
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("userId")
    intAdapter.toJson(writer, value.userId)
    writer.name("organization")
    organizationIdAdapter.toJson(writer, value.organization)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("nature")
    stringAdapter.toJson(writer, value.nature)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.name("course")
    stringAdapter.toJson(writer, value.course)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("isCurrent")
    booleanAdapter.toJson(writer, value.isCurrent)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Organization").append(')') }
}
