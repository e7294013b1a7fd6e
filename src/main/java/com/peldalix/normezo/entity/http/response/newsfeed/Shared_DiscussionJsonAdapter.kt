/*
 * Maps a Shared.Discussion JSON object to and from its Kotlin value with Moshi. All six keys are
 * optional and nullable, and fromJson clears one mask bit for each key it sees. Only when all six
 * appear does it call the constructor directly. Otherwise the Kotlin defaults constructor, found
 * by reflection and cached in constructorRef, fills in the keys that were absent. toJson passes
 * every field, null or not, to its adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Shared_DiscussionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Shared.Discussion>() {
  /**
   * The JSON key isAnonymous is read into the local anonymous and passed on as the isAnonymous
   * parameter. Index order here also fixes bit order; for example, title at index 1 owns 0x2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "user", "displayPhotos", "isAnonymous")

  /**
   * Uses the boxed Int type so the delegate can return null for the nullable id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableDescriptionAdapter: JsonAdapter<Description?> =
      moshi.adapter(Description::class.java, emptySet(), "description")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val nullableListOfDisplayPhotoAdapter: JsonAdapter<List<DisplayPhoto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplayPhoto::class.java),
      emptySet(), "displayPhotos")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAnonymous")

  @Volatile
  private var constructorRef: Constructor<Shared.Discussion>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Shared.Discussion)"

  override fun fromJson(reader: JsonReader): Shared.Discussion {
    var id: Int? = null
    var title: String? = null
    var description: Description? = null
    var user: User? = null
    var displayPhotos: List<DisplayPhoto>? = null
    var anonymous: Boolean? = null
    // An explicit JSON null still clears its key's bit, so null is passed on rather than the
    // default. Absent keys keep their bits set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = nullableDescriptionAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          displayPhotos = nullableListOfDisplayPhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          anonymous = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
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
    return if (mask0 == 0xffffffc0.toInt()) {
      Shared.Discussion(
          id = id,
          title = title,
          description = description,
          user = user,
          displayPhotos = displayPhotos,
          isAnonymous = anonymous
      )
    } else {
      // Example: an object with only id and title clears 0x1 and 0x2, leaving 0xfffffffc. That
      // differs from 0xffffffc0, so the reflective path runs with bits 0x4 to 0x20 set and those
      // four parameters take their defaults. Two threads on the first call may both look up the
      // constructor, and each stores the same one.
      val localConstructor: Constructor<Shared.Discussion> = this.constructorRef ?:
          Shared.Discussion::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Description::class.java, User::class.java, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The final null fills the DefaultConstructorMarker slot, which only serves to tell the
      // defaults constructor's signature apart.
      localConstructor.newInstance(
          id, 
          title, 
          description, 
          user, 
          displayPhotos, 
          anonymous, 
          mask0, 
          null
      )
    }
  }

  /**
   * A null value throws, so callers that write nullable discussions wrap this adapter with
   * nullSafe(). Field order matches options.
   */
  override fun toJson(writer: JsonWriter, value: Shared.Discussion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableDescriptionAdapter.toJson(writer, value.description)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("displayPhotos")
    nullableListOfDisplayPhotoAdapter.toJson(writer, value.displayPhotos)
    writer.name("isAnonymous")
    nullableBooleanAdapter.toJson(writer, value.isAnonymous)
    writer.endObject()
  }
}
