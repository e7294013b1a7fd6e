package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Module.IconsModule
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for IconsModule; a missing "icons" key leaves the constructor's default in place.
 */
class GetHomeScreenResponse_Module_IconsModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<IconsModule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icons")

  private val iconListAdapter: JsonAdapter<List<IconsModule.Icon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IconsModule.Icon::class.java), emptySet(),
      "icons")

  @Volatile
  private var constructorRef: Constructor<IconsModule>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.Module.IconsModule)"

  override fun fromJson(reader: JsonReader): IconsModule {
    var icons: List<IconsModule.Icon>? = null
    // Bit 0 stays set while "icons" is absent, which selects the defaults constructor.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          icons = iconListAdapter.fromJson(reader)
          // -1 and 0xfffffffe gives -2, recording that "icons" was present.
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means "icons" appeared, so the direct constructor keeps the value as read, even an
    // explicit null.
    if (`mask0` == 0xfffffffe.toInt()) {
      return IconsModule(
        icons = icons
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // Resolved once and then cached; the signature follows the Kotlin defaults constructor
        // (List, Int, marker).
        localConstructorRef = IconsModule::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // The null is for the marker parameter; it is there only to select the defaults constructor.
      return localConstructorRef!!.newInstance(
          icons,
          `mask0`,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: IconsModule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icons")
    iconListAdapter.toJson(writer, value_.icons)
    writer.endObject()
  }
}
