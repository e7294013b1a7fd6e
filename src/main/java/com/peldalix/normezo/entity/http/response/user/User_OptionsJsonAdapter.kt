/*
 * Converts User.Options to and from a JSON object with the keys adminAccess, notifications and
 * procurement, handing each value to an adapter Moshi supplies for its type. fromJson reads keys
 * in any order into locals, then builds Options directly when notifications was present, or
 * otherwise through a reflectively found constructor that takes a bit mask. toJson writes the
 * three keys in a fixed order. The cached constructor is the only state kept between calls.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.http.response.user.User.Options
import com.peldalix.normezo.entity.http.response.user.User.Options.Notification
import com.peldalix.normezo.entity.http.response.user.User.Options.Procurement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Options>() {
  /**
   * The index of each name here is what selectName returns below: 0 adminAccess, 1 notifications,
   * 2 procurement.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adminAccess", "notifications",
      "procurement")

  /**
   * adminAccess has no declared shape, so Moshi's Any adapter returns maps, lists, strings,
   * doubles, booleans or null, whatever arrives.
   */
  private val adminAccessAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "adminAccess")

  private val notificationsAdapter: JsonAdapter<List<Notification>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
      emptySet(), "notifications")

  private val procurementAdapter: JsonAdapter<Procurement> = moshi.adapter(Procurement::class.java,
      emptySet(), "procurement")

  @Volatile
  private var constructorRef: Constructor<Options>? = null

  override fun fromJson(reader: JsonReader): Options {
    reader.beginObject()

    var adminAccess: Any? = null
    var notifications: List<Notification>? = null
    var procurement: Procurement? = null
    // Starts with every bit set, and only bit 1 is ever cleared (when notifications is read), so
    // adminAccess and procurement never change which constructor runs.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0  -> adminAccess = adminAccessAdapter.fromJson(reader)
        1  -> {
          notifications = notificationsAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2  -> procurement = procurementAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unknown name unconsumed, so both the name and its value must be
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading notifications turns -1 into 0xfffffffd, so the plain constructor runs. If
    // notifications is absent, mask stays -1 and goes to the mask-taking constructor with bit 1
    // set, leaving notifications to its declared default.
    return if (mask == 0xfffffffd.toInt()) {
        Options(
            adminAccess = adminAccess,
            notifications = notifications,
            procurement =  procurement
        )
    } else {
        val localConstructor = this.constructorRef ?: Options::class.java.getDeclaredConstructor(Any::class.java, List::class.java, Procurement::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        localConstructor.newInstance(adminAccess, notifications, procurement, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Options?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adminAccess")
    adminAccessAdapter.toJson(writer, value.adminAccess)
    writer.name("notifications")
    notificationsAdapter.toJson(writer, value.notifications)
    writer.name("procurement")
    procurementAdapter.toJson(writer, value.procurement)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(User.Options)"
}
