/*
 * Converts PostScannedQRDataResponse.Event to and from a JSON object of fourteen fields. Three of
 * them, country, qrCode and notes, may be absent and then take the Event's default values. While
 * reading, fromJson records in the bit mask mask0 which of those three appeared. If all three did,
 * Event is built with its normal constructor; otherwise it is built with Kotlin's
 * default-arguments constructor, looked up by reflection and cached in constructorRef, which takes
 * the mask and applies defaults where bits remain set. country, qrCode, notes and companyId accept
 * JSON null, and every other field is required and non-null.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PostScannedQRDataResponse_EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse.Event>() {
  /**
   * The position of each name is both its branch number in fromJson and its parameter position in
   * the Event constructor, which is why country, at index 4, owns mask bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "location", "country", "qrCode", "notes", "createdAt", "startDate", "endDate", "publishDate",
      "status", "companyId", "media")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Unlike stringAdapter, this one returns null for a JSON null, and that null is stored as is
   * rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null companyId comes back as null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "companyId")

  /**
   * Types.newParameterizedType builds the type List of Event.Media, so Moshi supplies an adapter
   * for that element type rather than for a raw List.
   */
  private val mediaListAdapter: JsonAdapter<List<PostScannedQRDataResponse.Event.Media>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostScannedQRDataResponse.Event.Media::class.java), emptySet(), "media")

  @Volatile
  private var constructorRef: Constructor<PostScannedQRDataResponse.Event>? = null

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse.Event {
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var location: String? = null
    var country: String? = null
    var qrCode: String? = null
    var notes: String? = null
    var createdAt: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var publishDate: String? = null
    var status: String? = null
    var companyId: Int? = null
    var media: List<PostScannedQRDataResponse.Event.Media>? = null
    // Starting at -1 sets all 32 bits, and a set bit means "use the default". Reading country,
    // qrCode and notes clears bits 4, 5 and 6, so with all three present the mask is 0xFFFFFF8F,
    // which is -113, the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        3 -> {
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        4 -> {
          country = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit JSON null
          // overrides the default instead of triggering it.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          qrCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        8 -> {
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
        }
        9 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "endDate", reader)
        }
        10 -> {
          publishDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishDate",
              "publishDate", reader)
        }
        11 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        12 -> {
          // No mask bit is cleared here, so an absent companyId reaches the constructor as null,
          // just like an explicit null.
          companyId = nullableIntAdapter.fromJson(reader)
        }
        13 -> {
          // An empty array is accepted; only a null array or a missing media name fails.
          media = mediaListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media",
              reader)
        }
      }
    }
    reader.endObject()
    // All defaulted properties (country, qrCode, notes) were present: call the constructor directly
    if (mask0 == -113) {
      return PostScannedQRDataResponse.Event(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          location = location ?: throw Util.missingProperty("location", "location", reader),
          country = country,
          qrCode = qrCode,
          notes = notes,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          publishDate = publishDate ?: throw Util.missingProperty("publishDate", "publishDate",
              reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          companyId = companyId,
          media = media ?: throw Util.missingProperty("media", "media", reader)
      )
    } else {
      // Example: JSON with country and notes but no qrCode leaves bit 5 set, giving -81, so this
      // branch runs and Event receives its default qrCode.
      @Suppress("UNCHECKED_CAST")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // The parameter types must match the constructor exactly: primitive int for id, boxed
        // Integer for the nullable companyId, then a primitive int for the mask and the
        // DefaultConstructorMarker class last.
        localConstructorRef =
            PostScannedQRDataResponse.Event::class.java.getDeclaredConstructor(Int::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      }

      // The arguments follow the order of the parameter types above. Required fields still throw
      // through missingProperty before the reflective call is made, and the trailing null fills
      // the marker slot.
      return localConstructorRef!!.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          location ?: throw Util.missingProperty("location", "location", reader),
          country,
          qrCode,
          notes,
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          publishDate ?: throw Util.missingProperty("publishDate", "publishDate", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          companyId,
          media ?: throw Util.missingProperty("media", "media", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PostScannedQRDataResponse.Event?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including nullable ones, whose null values pass through the nullable
    // adapters; whether they appear as JSON null depends on the writer's null setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("qrCode")
    nullableStringAdapter.toJson(writer, value.qrCode)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value.notes)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("publishDate")
    stringAdapter.toJson(writer, value.publishDate)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("companyId")
    nullableIntAdapter.toJson(writer, value.companyId)
    writer.name("media")
    mediaListAdapter.toJson(writer, value.media)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PostScannedQRDataResponse.Event").append(')')
    }
}
