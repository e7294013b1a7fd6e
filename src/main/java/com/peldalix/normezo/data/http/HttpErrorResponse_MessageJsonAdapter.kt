/*
 * Maps HttpErrorResponse.Message to and from a JSON object with the keys property, constraints and
 * children. The nested constraints object and the children list go to adapters obtained from the
 * same Moshi instance, so parsing one message also drives the Constraints and Children adapters.
 * fromJson notes each key it sees in a mask. It then either calls the constructor directly or
 * hands the mask to a reflective defaults constructor, which is cached after its first lookup.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HttpErrorResponse_MessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HttpErrorResponse.Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("property", "constraints",
      "children")

  private val propertyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "property")

  private val constraintsAdapter: JsonAdapter<HttpErrorResponse.Message.Constraints> =
      moshi.adapter(HttpErrorResponse.Message.Constraints::class.java, emptySet(), "constraints")

  private val childrenAdapter: JsonAdapter<List<HttpErrorResponse.Message.Children>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HttpErrorResponse.Message.Children::class.java),
      emptySet(), "children")

  @Volatile
  private var constructorRef: Constructor<HttpErrorResponse.Message>? = null

  public override fun fromJson(reader: JsonReader): HttpErrorResponse.Message {
    var property: String? = null
    var constraints: HttpErrorResponse.Message.Constraints? = null
    var children: List<HttpErrorResponse.Message.Children>? = null
    // Bits 0, 1 and 2 track property, constraints and children in that order, matching option
    // indices 0 to 2.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          property = propertyAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          constraints = constraintsAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          children = childrenAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared. For example, {"property": "x"} alone
    // clears only bit 0, giving 0xfffffffe, so constraints and children take their declared
    // defaults through the reflective constructor.
    if (mask == 0xfffffff8.toInt()) {
      return HttpErrorResponse.Message(
        property = property,
        constraints = constraints,
        children = children,
      )
    }
    val localConstructor: Constructor<HttpErrorResponse.Message> = this.constructorRef ?:
        HttpErrorResponse.Message::class.java.getDeclaredConstructor(String::class.java,
        HttpErrorResponse.Message.Constraints::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Mask bits above bit 2 stay set but do not correspond to any of the three parameters; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
      property,
      constraints,
      children,
      mask,
      null
    )
  }

  /**
   * Writes all three keys in a fixed order; with Moshi's default serializeNulls off, a null value
   * is dropped together with its name.
   */
  public override fun toJson(writer: JsonWriter, value_: HttpErrorResponse.Message?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("property")
    propertyAdapter.toJson(writer, value_.property)
    writer.name("constraints")
    constraintsAdapter.toJson(writer, value_.constraints)
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HttpErrorResponse.Message").append(')')
      }
}
