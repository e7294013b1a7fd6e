/*
 * Converts a news feed group object to and from JSON through Moshi. fromJson walks the object's
 * keys against a fixed name table, hands each value to a per-type adapter, and clears one bit of a
 * mask for each of the seven properties it sees. If all seven were seen, it calls the primary
 * constructor directly. Otherwise it looks up and caches, by reflection, a constructor that also
 * takes the mask and a marker, so the class's own defaults fill the properties the JSON left out.
 * toJson writes the same seven keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class NewsFeedItemResponse_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<Group>() {
  
  /**
   * selectName returns an index into this list, so the order here must match the when branches and
   * bits in fromJson; for example "country" is index 2 and clears bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country",
      "displayPhoto", "displayIcon", "about", "memberCount")
  
  /**
   * One nullable Int adapter serves both id and memberCount; the trailing "id" only labels it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")
  
  /**
   * Shared by name, country and about.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
  
  private val nullableDisplayPhotoAdapter: JsonAdapter<Group.DisplayPhoto?> =
      moshi.adapter(Group.DisplayPhoto::class.java, emptySet(), "displayPhoto")
  
  private val nullableDisplayIconAdapter: JsonAdapter<Group.DisplayIcon?> =
      moshi.adapter(Group.DisplayIcon::class.java, emptySet(), "displayIcon")
  
  /**
   * Holds the reflective defaults constructor once found. It is Volatile so a lookup made on one
   * thread is visible to the others; two threads racing here just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Group>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(NewsFeedItemResponse.Group)"
  
  override fun fromJson(reader: JsonReader): Group {
    reader.beginObject()
    // Each property read from JSON clears its bit; properties left set use their defaults.
    var mask = -1
    var id: Int? = null
    var name: String? = null
    var country: String? = null
    var displayPhoto: Group.DisplayPhoto? = null
    var displayIcon: Group.DisplayIcon? = null
    var about: String? = null
    var memberCount: Int? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          country = stringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          displayIcon = nullableDisplayIconAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          about = stringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          memberCount = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set) and clearing the seven low bits gives -128, which means
    // every key appeared. If "about" is absent, bit 0x20 stays set, the mask is -96, and control
    // falls through to the reflective path.
    if (mask == -128) {
      return Group(id, name, country, displayPhoto, displayIcon, about, memberCount)
    }
    // The lookup signature is the seven property types, then a primitive int for the mask, then
    // the marker type; it runs at most once per adapter unless threads race.
    val localConstructor: Constructor<Group> = this.constructorRef
        ?: Group::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        String::class.java, Group.DisplayPhoto::class.java, Group.DisplayIcon::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults; the marker slot is
    // passed as null.
    return localConstructor.newInstance(id, name, country, displayPhoto, displayIcon, about,
        memberCount, mask, null)
  }
  
  override fun toJson(writer: JsonWriter, value: Group?) {
    // A null value is rejected here; nullable writes go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("displayPhoto")
    nullableDisplayPhotoAdapter.toJson(writer, value.displayPhoto)
    writer.name("displayIcon")
    nullableDisplayIconAdapter.toJson(writer, value.displayIcon)
    writer.name("about")
    stringAdapter.toJson(writer, value.about)
    writer.name("memberCount")
    nullableIntAdapter.toJson(writer, value.memberCount)
    writer.endObject()
  }
}
