/*
 * Reads and writes CpdProgressV2Response as a JSON object with keys "data" and "meta". Each value
 * is handed to an adapter that Moshi supplies at construction. fromJson accepts keys in any order,
 * keeps the last value when a key repeats, skips unknown keys, and builds the response only after
 * the object closes. toJson writes both keys on every call.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CpdProgressV2ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpdProgressV2Response>() {
  /**
   * selectName returns each key's position here: 0 for "data", 1 for "meta", and -1 otherwise.
   * Reordering this list breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val dataAdapter: JsonAdapter<List<CpdProgressV2Response.Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CpdProgressV2Response.Data::class.java), emptySet(), "data")

  private val metaAdapter: JsonAdapter<CpdProgressV2Response.Meta?> =
      moshi.adapter(CpdProgressV2Response.Meta::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(CpdProgressV2Response)"

  override fun fromJson(reader: JsonReader): CpdProgressV2Response {
    var data: List<CpdProgressV2Response.Data>? = null
    var meta: CpdProgressV2Response.Meta? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "data": null throws at once, while a null meta is accepted.
        0 -> data = dataAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole nested value, keeping the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key fails only here, so input such as {"meta":{}} throws.
    return CpdProgressV2Response(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value: CpdProgressV2Response?) {
    // A null value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    // The meta key is emitted even when meta is null.
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
