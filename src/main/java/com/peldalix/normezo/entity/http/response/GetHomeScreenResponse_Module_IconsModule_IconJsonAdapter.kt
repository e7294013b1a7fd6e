package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.DisplayPhoto
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Module.IconsModule.Icon
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Tracking

/**
 * Moshi adapter for Icon; no field has a default, so the object is built directly with nulls for
 * absent keys.
 */
class GetHomeScreenResponse_Module_IconsModule_IconJsonAdapter(moshi: Moshi) :
    JsonAdapter<Icon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayPhoto", "title", "id",
      "deeplink", "tracking")

  private val displayPhotoAdapter: JsonAdapter<DisplayPhoto> = moshi.adapter(DisplayPhoto::class.java,
      emptySet(), "displayPhoto")

  /**
   * Shared by title, id and deeplink; "title" only names the property in errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java,
      emptySet(), "tracking")

  override fun toString(): String =
      "GeneratedJsonAdapter(GetHomeScreenResponse.Module.IconsModule.Icon)"

  override fun fromJson(reader: JsonReader): Icon {
    var displayPhoto: DisplayPhoto? = null
    var title: String? = null
    var id: String? = null
    var deeplink: String? = null
    var tracking: Tracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 4 follow the order of names in options, which must stay aligned with these
      // branches.
      when (reader.selectName(options)) {
        0 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader)
        3 -> deeplink = stringAdapter.fromJson(reader)
        4 -> tracking = trackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key keeps the last value read, since each branch simply overwrites.
    return Icon(
        displayPhoto = displayPhoto,
        title = title,
        id = id,
        deeplink = deeplink,
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter, value_: Icon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, null ones as JSON null, so the key set stays stable.
    writer.beginObject()
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("deeplink")
    stringAdapter.toJson(writer, value_.deeplink)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
