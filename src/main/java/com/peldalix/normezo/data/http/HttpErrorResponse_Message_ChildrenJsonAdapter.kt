/*
 * Maps HttpErrorResponse.Message.Children to and from JSON, including its own list of nested
 * Children, so a tree of any depth is read and written by recursing through childrenAdapter. It
 * follows the same mask pattern as the Message adapter. The keys come in the order children,
 * property, constraints, which shifts the bit numbers. When all three keys appear, the plain
 * constructor is used; otherwise the cached reflective defaults constructor receives the mask.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HttpErrorResponse_Message_ChildrenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HttpErrorResponse.Message.Children>() {
  /**
   * Index 0 here is children, not property, so bit 0 in fromJson belongs to children.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("children", "property",
      "constraints")

  /**
   * The element type is the type this adapter serves, so each nested element is read and written
   * through a Children adapter from the same Moshi instance.
   */
  private val childrenAdapter: JsonAdapter<List<HttpErrorResponse.Message.Children>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HttpErrorResponse.Message.Children::class.java),
      emptySet(), "children")

  private val propertyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "property")

  /**
   * The last argument only names this adapter in Moshi's messages; the JSON key is still
   * "constraints", as set in options.
   */
  private val constraintsAdapter: JsonAdapter<HttpErrorResponse.Message.Constraints> =
      moshi.adapter(HttpErrorResponse.Message.Constraints::class.java, emptySet(), "constraint")

  @Volatile
  private var constructorRef: Constructor<HttpErrorResponse.Message.Children>? = null

  public override fun fromJson(reader: JsonReader): HttpErrorResponse.Message.Children {
    var children: List<HttpErrorResponse.Message.Children>? = null
    var property: String? = null
    var constraints: HttpErrorResponse.Message.Constraints? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          children = childrenAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          property = propertyAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          constraints = constraintsAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // For example, {"property": "p", "constraints": {}} clears bits 1 and 2 only, giving
    // 0xfffffffe, so children takes its default through the reflective path.
    if (mask == 0xfffffff8.toInt()) {
      return HttpErrorResponse.Message.Children(
        children = children,
        property = property,
        constraints = constraints,
      )
    }
    val localConstructor: Constructor<HttpErrorResponse.Message.Children> = this.constructorRef ?:
        HttpErrorResponse.Message.Children::class.java.getDeclaredConstructor(List::class.java,
        String::class.java, HttpErrorResponse.Message.Constraints::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      children,
      property,
      constraints,
      mask,
      null
    )
  }

  /**
   * Nested children are written by recursion, so stack depth grows with the depth of the tree.
   */
  public override fun toJson(writer: JsonWriter, value_: HttpErrorResponse.Message.Children?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.name("property")
    propertyAdapter.toJson(writer, value_.property)
    writer.name("constraints")
    constraintsAdapter.toJson(writer, value_.constraints)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("HttpErrorResponse.Message.Children").append(')')
      }
}
