/*
 * Reads and writes a group's display icon, a JSON object with a single "url" key; any other key is
 * skipped. When "url" appears, fromJson calls the one-argument constructor. When it is absent,
 * fromJson uses a cached reflective constructor that takes the mask and a marker, so the class's
 * default for url applies.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse.Group.DisplayIcon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class NewsFeedItemResponse_Group_DisplayIconJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayIcon>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("url")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")
  
  @Volatile
  private var constructorRef: Constructor<DisplayIcon>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(NewsFeedItemResponse.Group.DisplayIcon)"
  
  override fun fromJson(reader: JsonReader): DisplayIcon {
    reader.beginObject()
    var url: String? = null
    // A cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask = -1
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -2, meaning "url" was present, even if its JSON value was null.
    if (mask == -2) {
      return DisplayIcon(url)
    }
    // Reached only when "url" was missing: the signature is String, the int mask, then the marker.
    val localConstructor: Constructor<DisplayIcon> = this.constructorRef
        ?: DisplayIcon::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(url, mask, null)
  }
  
  override fun toJson(writer: JsonWriter, value: DisplayIcon?) {
    // Null is refused; wrap with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
