/*
 * Converts a User JSON object with seven optional, nullable keys to and from the User class using
 * Moshi. fromJson dispatches each key by its index in options to one of three delegate adapters
 * and clears a mask bit for each key seen. When all seven are present it calls the constructor
 * directly. Otherwise the reflective Kotlin defaults constructor, cached in constructorRef,
 * applies defaults for the missing keys. toJson writes every key back in options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * Indices 0 to 6 map to mask bits 0x1 through 0x40. A new key should be appended so existing
   * indices and bits stay put, and the all-read constant must be updated to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayPhoto", "name",
      "workplacePositionDisplay", "locationDisplay", "role", "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableDisplayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
      moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

  /**
   * Reads all five String keys: name, workplacePositionDisplay, locationDisplay, role and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  override fun fromJson(reader: JsonReader): User {
    var id: Int? = null
    var displayPhoto: DisplayPhoto? = null
    var name: String? = null
    var workplacePositionDisplay: String? = null
    var locationDisplay: String? = null
    var role: String? = null
    var status: String? = null
    // Starts at -1. Example: a payload with id, name and role clears 0x1, 0x4 and 0x20, leaving
    // 0xffffffda. That fails the all-read test against 0xffffff80, so the defaults path runs for
    // displayPhoto, workplacePositionDisplay, locationDisplay and status.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          workplacePositionDisplay = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          locationDisplay = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          role = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // An explicit null status clears 0x40 as well, so the User receives null rather than the
          // default status.
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
    return if (mask0 == 0xffffff80.toInt()) {
      User(
          id = id,
          displayPhoto = displayPhoto,
          name = name,
          workplacePositionDisplay = workplacePositionDisplay,
          locationDisplay = locationDisplay,
          role = role,
          status = status
      )
    } else {
      // Cached after the first miss; a concurrent first call may repeat the lookup and store the
      // same constructor. The trailing null in newInstance fills the marker slot.
      val localConstructor: Constructor<User> = this.constructorRef ?:
          User::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          DisplayPhoto::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id, 
          displayPhoto, 
          name, 
          workplacePositionDisplay, 
          locationDisplay, 
          role, 
          status, 
          mask0, 
          null
      )
    }
  }

  /**
   * A null User throws NullPointerException; wrap the adapter with nullSafe() to allow null.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("displayPhoto")
    nullableDisplayPhotoAdapter.toJson(writer, value.displayPhoto)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("workplacePositionDisplay")
    nullableStringAdapter.toJson(writer, value.workplacePositionDisplay)
    writer.name("locationDisplay")
    nullableStringAdapter.toJson(writer, value.locationDisplay)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value.role)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
