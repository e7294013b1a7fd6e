/*
 * Reads and writes GroupResponse.AccessDefinition, whose "home" and "primary" keys each hold a
 * list of strings, through one shared list adapter. Presence of each key is tracked in a two-bit
 * mask. With both keys present, the plain constructor is used; otherwise a reflected constructor
 * fills in defaults, and it is looked up once and kept in constructorRef.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponse_AccessDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse.AccessDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("home", "primary")

  /**
   * One adapter for the parameterized type List<String> serves both keys, since they share that
   * type.
   */
  private val listAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "home")

  @Volatile
  private var constructorRef: Constructor<GroupResponse.AccessDefinition>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponse.AccessDefinition)"

  override fun fromJson(reader: JsonReader): GroupResponse.AccessDefinition {
    var home: List<String>? = null
    var primary: List<String>? = null
    // A bit still set means that field was absent and takes its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          home = listAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          primary = listAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // All fields present
    if (mask == -4) {
      return GroupResponse.AccessDefinition(
          home = home,
          primary = primary
      )
    }
    // Missing fields go through the synthetic constructor that fills in defaults
    val localConstructor = constructorRef ?: GroupResponse.AccessDefinition::class.java
        .getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // The int mask travels as a primitive and null fills the marker parameter, matching the
    // getDeclaredConstructor signature above.
    return localConstructor.newInstance(home, primary, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: GroupResponse.AccessDefinition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("home")
    listAdapter.toJson(writer, value.home)
    writer.name("primary")
    listAdapter.toJson(writer, value.primary)
    writer.endObject()
  }
}
