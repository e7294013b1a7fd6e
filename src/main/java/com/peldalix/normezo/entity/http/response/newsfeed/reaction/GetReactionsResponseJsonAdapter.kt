/*
 * Reads and writes GetReactionsResponse as a JSON object. It hands the data array and the meta
 * object to adapters fetched from the Moshi instance once, at construction. Reading starts both
 * fields as null, so missing keys stay null, and writing emits data then meta.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetReactionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReactionsResponse>() {
  /**
   * selectName returns a key's index in this list, 0 for data and 1 for meta, and the when
   * branches below rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val nullableListOfNullableReactionUserItemAdapter:
      JsonAdapter<List<GetReactionsResponse.ReactionUserItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GetReactionsResponse.ReactionUserItem::class.java), emptySet(), "data")

  private val nullableMetaAdapter: JsonAdapter<GetReactionsResponse.Meta?> =
      moshi.adapter(GetReactionsResponse.Meta::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(GetReactionsResponse)"

  override fun fromJson(reader: JsonReader): GetReactionsResponse {
    var data: List<GetReactionsResponse.ReactionUserItem>? = null
    var meta: GetReactionsResponse.Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> data = nullableListOfNullableReactionUserItemAdapter.fromJson(reader)
        1 -> meta = nullableMetaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before its value so the reader ends up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReactionsResponse(
        data = data,
        meta = meta,
    )
  }

  /**
   * Null input throws; wrapping with nullSafe() makes the adapter write a JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: GetReactionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNullableReactionUserItemAdapter.toJson(writer, value.data)
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
