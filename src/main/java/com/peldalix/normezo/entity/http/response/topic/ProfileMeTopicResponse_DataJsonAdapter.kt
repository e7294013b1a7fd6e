/*
 * Converts between JSON objects and ProfileMeTopicResponse.Data, reading the keys "id", "name",
 * "translations" and "count" in any order and writing them back in that order. fromJson collects
 * each value into a local variable, skips any other key, and records in mask1 whether "count"
 * appeared. If it did, Data is built with its ordinary constructor; if not, the Kotlin defaults
 * constructor is looked up by reflection, cached in constructorRef, and told through mask1 to use
 * the declared default for count. A missing or null id, name or translations fails the parse.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProfileMeTopicResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileMeTopicResponse.Data>() {
  /**
   * selectName returns the index of the matched key in this list (0 to 3), or -1 for any other
   * key, which picks the branch in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "translations", "count")

  /**
   * Also used for count, since both id and count are Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val translationsAdapter: JsonAdapter<List<Translation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
      emptySet(), "translations")

  /**
   * Filled on the first parse that lacks "count" and reused afterwards, so the reflective lookup
   * is not repeated for every object.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileMeTopicResponse.Data>? = null

  public override fun fromJson(reader: JsonReader): ProfileMeTopicResponse.Data {
    var id: Int? = null
    var name: String? = null
    var translations: List<Translation>? = null
    var count: Int = 0
    // Starts with all bits set; only bit 3, which stands for count, is ever cleared.
    var mask1 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id, name or translations throws at once, while an absent key only fails
        // after the whole object is read; a repeated key keeps its last value.
        0 -> {
          // id: kotlin.Int
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        }
        1 -> {
          // name: kotlin.String
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)

        }
        2 -> {
          // translations: kotlin.collections.List<com.peldalix.normezo.entity.http.response.translation.Translation>
          translations = translationsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("translations", "translations", reader)

        }
        3 -> {
          // count: kotlin.Int
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          // Clearing bit 3 records that count came from the JSON and must not be replaced by its
          // default.
          mask1 = mask1 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With count present, mask1 is -1 and 0xFFFFFFF7, which is -9, so the direct call is used;
    // without it, mask1 stays -1 and the defaults constructor runs.
    if (mask1 == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProfileMeTopicResponse.Data(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          translations = translations ?: throw Util.missingProperty("translations", "translations",
              reader),
          count = count
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProfileMeTopicResponse.Data> = this.constructorRef ?:
          ProfileMeTopicResponse.Data::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The count passed here is only the initial 0, because bit 3 of mask1 is still set and tells
      // the constructor to use count's declared default instead.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          translations ?: throw Util.missingProperty("translations", "translations", reader),
          count,
          mask1,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileMeTopicResponse.Data?) {
    // A null value cannot be written by this adapter; wrapping it with nullSafe() handles null
    // before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("translations")
    translationsAdapter.toJson(writer, value_.translations)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * The 50 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ProfileMeTopicResponse.Data").append(')') }
}
