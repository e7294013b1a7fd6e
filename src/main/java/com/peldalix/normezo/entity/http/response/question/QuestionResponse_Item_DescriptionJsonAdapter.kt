/*
 * Handles QuestionResponse.Item.Description, whose single field rawText is a nullable string.
 * fromJson uses a one-bit mask to track whether rawText was present. If it was, fromJson calls the
 * constructor directly, even when the value is null. If it was not, fromJson uses the cached
 * defaults-aware constructor, so rawText takes its declared default.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class QuestionResponse_Item_DescriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionResponse.Item.Description>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rawText")

  private val rawTextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "rawText")

  /**
   * Filled on first use, so later calls skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionResponse.Item.Description>? = null

  public override fun fromJson(reader: JsonReader): QuestionResponse.Item.Description {
    var rawText: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rawText = rawTextAdapter.fromJson(reader)
          // Clearing bit 0 records that the key was present, not what its value is: rawText set to
          // null still clears it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an empty object leaves mask0 at -1, so this check fails and the reflective path
    // passes -1, which asks for the default value of rawText.
    if (mask0 == 0xfffffffe.toInt()) {
      // Constructor invocation optimized for intrinsic default arguments
      return QuestionResponse.Item.Description(
        rawText = rawText
      )
    }
    val localConstructor: Constructor<QuestionResponse.Item.Description>? = constructorRef
    val constructor: Constructor<QuestionResponse.Item.Description> = localConstructor ?:
        QuestionResponse.Item.Description::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter, which carries no real value.
    return constructor.newInstance(rawText, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, description: QuestionResponse.Item.Description?):
      Unit {
    if (description == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rawText")
    rawTextAdapter.toJson(writer, description.rawText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("QuestionResponse.Item.Description").append(')') }
}
