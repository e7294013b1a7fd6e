/*
 * Reads and writes CreateJobPostBody.Caption as a JSON object. rawText is a required non-null
 * string. annotations holds one optional Annotation object, read and written by the adapter Moshi
 * supplies for that type. fromJson rejects a null or missing rawText but accepts an absent or null
 * annotations. toJson writes rawText and then annotations.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CreateJobPostBody_CaptionJsonAdapter(moshi: Moshi) : JsonAdapter<CreateJobPostBody.Caption>()
    {
  /**
   * Index 0 is rawText, 1 is annotations, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rawText", "annotations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "rawText")

  /**
   * This adapter is for a single nullable Annotation object, not a list.
   */
  private val nullableAnnotationAdapter: JsonAdapter<CreateJobPostBody.Caption.Annotation?> =
      moshi.adapter<CreateJobPostBody.Caption.Annotation?>(CreateJobPostBody.Caption.Annotation::class.java,
      emptySet(), "annotations")

  override fun fromJson(reader: JsonReader): CreateJobPostBody.Caption {
    var rawText: String? = null
    var annotations: CreateJobPostBody.Caption.Annotation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rawText = stringAdapter.fromJson(reader)
          if (rawText == null) {
            throw unexpectedNull("rawText", "rawText", reader)
          }
        }
        // No null check here: a JSON null or an absent key leaves annotations null.
        1 -> annotations = nullableAnnotationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"rawText":"hi"} gives a Caption with annotations null; {} fails with missingProperty for
    // rawText.
    return CreateJobPostBody.Caption(
        rawText = rawText ?: throw missingProperty("rawText", "rawText", reader),
        annotations = annotations
    )
  }

  /**
   * A null caption is refused here.
   */
  override fun toJson(writer: JsonWriter, value_: CreateJobPostBody.Caption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rawText")
    stringAdapter.toJson(writer, value_.rawText)
    writer.name("annotations")
    nullableAnnotationAdapter.toJson(writer, value_.annotations)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CreateJobPostBody.Caption").append(')')
  }
}
