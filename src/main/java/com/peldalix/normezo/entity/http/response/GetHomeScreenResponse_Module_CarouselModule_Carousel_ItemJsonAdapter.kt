package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.DisplayPhoto
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Module.CarouselModule.Carousel.Item
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Tracking
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for Carousel.Item; only displayPhoto has a constructor default, so only it is
 * tracked in the mask.
 */
class GetHomeScreenResponse_Module_CarouselModule_Carousel_ItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayPhoto", "id", "deeplink",
      "footer", "tracking")

  private val displayPhotoAdapter: JsonAdapter<DisplayPhoto> = moshi.adapter(DisplayPhoto::class.java,
      emptySet(), "displayPhoto")

  /**
   * One String adapter serves id, deeplink and footer; "id" is only the label used in errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java,
      emptySet(), "tracking")

  @Volatile
  private var constructorRef: Constructor<Item>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(GetHomeScreenResponse.Module.CarouselModule.Carousel.Item)"

  override fun fromJson(reader: JsonReader): Item {
    var displayPhoto: DisplayPhoto? = null
    var id: String? = null
    var deeplink: String? = null
    var footer: String? = null
    var tracking: Tracking? = null
    // Starts all ones; bit 0 stays set only if "displayPhoto" never appears.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayPhoto = displayPhotoAdapter.fromJson(reader)
          // Marks displayPhoto as supplied (mask becomes -2), even if its value was JSON null.
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        // These fields have no defaults and need no mask bit.
        1 -> id = stringAdapter.fromJson(reader)
        2 -> deeplink = stringAdapter.fromJson(reader)
        3 -> footer = stringAdapter.fromJson(reader)
        4 -> tracking = trackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means displayPhoto was present, so the plain constructor receives every value as read.
    if (`mask0` == 0xfffffffe.toInt()) {
      return Item(
        displayPhoto = displayPhoto,
        id = id,
        deeplink = deeplink,
        footer = footer,
        tracking = tracking
      )
    } else {
      // The reflective lookup is cached in a volatile field, so later reads reuse it without
      // searching again.
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // Five parameter types, then the int mask, then the marker; this must match Item's primary
        // constructor exactly.
        localConstructorRef = Item::class.java.getDeclaredConstructor(DisplayPhoto::class.java, String::class.java, String::class.java, String::class.java, Tracking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // With the mask still -1, displayPhoto is taken from its default and the null passed here is
      // ignored.
      return localConstructorRef!!.newInstance(
          displayPhoto,
          id,
          deeplink,
          footer,
          tracking,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("deeplink")
    stringAdapter.toJson(writer, value_.deeplink)
    writer.name("footer")
    stringAdapter.toJson(writer, value_.footer)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
