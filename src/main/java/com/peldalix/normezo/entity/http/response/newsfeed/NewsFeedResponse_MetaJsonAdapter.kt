/*
 * Reads and writes the feed's meta object, which holds a single int, count. An explicit JSON null
 * for count throws, while an absent count sends construction through a cached reflective
 * constructor that applies the class's default. toJson always writes the one "count" key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class NewsFeedResponse_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<NewsFeedResponse.Meta>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("count")
  
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")
  
  @Volatile
  private var constructorRef: Constructor<NewsFeedResponse.Meta>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(NewsFeedResponse.Meta)"
  
  override fun fromJson(reader: JsonReader): NewsFeedResponse.Meta {
    // count is a primitive Int, so it needs a starting value. The 0 is never used as a result when
    // the key is missing, because the mask then keeps bit 1 and the constructor substitutes its
    // default.
    var count: Int = 0
    reader.beginObject()
    // A cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask = -1
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null cannot go into Int, so it throws through Util.unexpectedNull instead of
          // using the default.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means bit 1 was cleared, so count came from the JSON.
    if (mask == -2) {
      return NewsFeedResponse.Meta(count)
    }
    // The lookup takes two primitive ints, the count and the mask, then the marker.
    val localConstructor: Constructor<NewsFeedResponse.Meta> = this.constructorRef
        ?: NewsFeedResponse.Meta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(count, mask, null)
  }
  
  override fun toJson(writer: JsonWriter, value: NewsFeedResponse.Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
