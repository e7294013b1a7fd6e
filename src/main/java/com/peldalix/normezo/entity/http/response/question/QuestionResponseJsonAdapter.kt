/*
 * Converts a question list payload to QuestionResponse, which holds a list of items plus two lists
 * of integer post ids for followed and liked posts. fromJson accepts the keys in any order and
 * records in a bit mask which ones it saw. When all three were seen, it calls the Kotlin
 * constructor directly. Otherwise it calls the constructor variant that takes the mask, so absent
 * parameters get their declared defaults. That variant is looked up once and cached in a volatile
 * field shared by all calls. toJson writes the three keys in a fixed order, handing element
 * encoding to the list adapters.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class QuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "followedPostIds",
      "likedPostIds")

  private val itemsAdapter: JsonAdapter<List<QuestionResponse.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionResponse.Item::class.java), emptySet(),
      "items")

  /**
   * One adapter serves both id lists, since both keys hold List<Int>.
   */
  private val integerListAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "followedPostIds")

  /**
   * Holds the defaults-aware constructor once it has been found. Volatile makes a lookup done by
   * one thread visible to the others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionResponse>? = null

  public override fun fromJson(reader: JsonReader): QuestionResponse {
    var items: List<QuestionResponse.Item>? = null
    var followedPostIds: List<Int>? = null
    var likedPostIds: List<Int>? = null
    // Starts as all ones. Bits 0, 1 and 2 are cleared when items, followedPostIds and likedPostIds
    // are read, so a bit that is still set marks a parameter to be filled from its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // items may be absent but not null: a JSON null throws, while a missing key leaves bit 0
          // set.
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null id list is kept as it is and still counts as present.
          followedPostIds = integerListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          likedPostIds = integerListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was seen. Example:
    // reading only items gives 0xfffffffe, which falls through to the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      // Constructor invocation optimized for intrinsic default arguments
      return QuestionResponse(
        items = items as List<QuestionResponse.Item>,
        followedPostIds = followedPostIds,
        likedPostIds = likedPostIds
      )
    }
    val localConstructor: Constructor<QuestionResponse>? = constructorRef
    // The signature lists the three parameters, then the int mask, then the
    // DefaultConstructorMarker slot, which is passed as null below.
    val constructor: Constructor<QuestionResponse> = localConstructor ?:
        QuestionResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return constructor.newInstance(items, followedPostIds, likedPostIds, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: QuestionResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("followedPostIds")
    integerListAdapter.toJson(writer, value_.followedPostIds)
    writer.name("likedPostIds")
    integerListAdapter.toJson(writer, value_.likedPostIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("QuestionResponse").append(')') }
}
