/*
 * Converts User.Options.Procurement to and from a JSON object holding two optional booleans,
 * agreed and isHomepage, both passed through one nullable Boolean adapter. Keys may come in any
 * order, unknown keys are skipped, and a missing key leaves its field null.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.http.response.user.User.Options.Procurement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class User_Options_ProcurementJsonAdapter(moshi: Moshi) : JsonAdapter<Procurement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agreed", "isHomepage")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "agreed")

  override fun fromJson(reader: JsonReader): Procurement {
    reader.beginObject()

    var agreed: Boolean? = null
    var isHomepage: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0  -> agreed = booleanAdapter.fromJson(reader)
        1  -> isHomepage = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is left just past this object for the caller.
    reader.endObject()
    return Procurement(
        agreed = agreed,
        isHomepage = isHomepage
    )
  }

  override fun toJson(writer: JsonWriter, value: Procurement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreed")
    booleanAdapter.toJson(writer, value.agreed)
    writer.name("isHomepage")
    // Whether a null field is written as JSON null or left out depends on the writer's
    // serializeNulls setting.
    booleanAdapter.toJson(writer, value.isHomepage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(User.Options.Procurement)"
}
