/*
 * Converts CommentBody to and from a JSON object through Moshi. message is required and must not
 * be null. annotations may be left out, but it must not be null when present. mask0 records
 * whether annotations appeared: if it did, the constructor is called directly; if not, a
 * constructor found by reflection is given mask0 so the class supplies the annotations default.
 * toJson writes message and then annotations.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CommentBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBody>() {
  /**
   * Index 0 is message, 1 is annotations, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "annotations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  /**
   * The parameterized List<Annotation> type makes Moshi read each element with the adapter it has
   * for Annotation.
   */
  private val listOfAnnotationAdapter: JsonAdapter<List<Annotation>> =
      moshi.adapter<List<Annotation>>(Types.newParameterizedType(List::class.java,
      Annotation::class.java), emptySet(), "annotations")

  @Volatile
  private var constructorRef: Constructor<CommentBody>? = null

  override fun fromJson(reader: JsonReader): CommentBody {
    var message: String? = null
    var annotations: List<Annotation>? = null
    // -1 has every bit set, so each defaultable parameter starts out using its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw unexpectedNull("message", "message", reader)
          }
        }
        1 -> {
          annotations = listOfAnnotationAdapter.fromJson(reader)
          if (annotations == null) {
            throw unexpectedNull("annotations", "annotations", reader)
          }
          // Bit 1 matches annotations as the second constructor parameter: -1 and 0x2.inv() gives
          // 0xFFFFFFFD (-3).
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only after an annotations key with a non-null value; because of the null check above,
    // the cast on annotations then cannot fail.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CommentBody(
          message = message ?: throw missingProperty("message", "message", reader),
          annotations = annotations as List<Annotation>)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CommentBody> = this.constructorRef ?:
          CommentBody::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter list of the lookup is String, List, int and the marker type, in that
          // order.
          this.constructorRef = it }
      // When annotations is absent it is null here, and mask0 = -1 still has bit 1 set, so the
      // constructor uses its own default in its place.
      return localConstructor.newInstance(
          message ?: throw missingProperty("message", "message", reader),
          annotations,
          mask0,
          null)
    }
  }

  /**
   * A null body is refused here.
   */
  override fun toJson(writer: JsonWriter, value_: CommentBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("annotations")
    listOfAnnotationAdapter.toJson(writer, value_.annotations)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CommentBody").append(')')
  }
}
