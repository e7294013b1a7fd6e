/*
 * Maps one topic item between JSON and GetTopicResponse.Item. id and name have no declared
 * defaults, so only translations and count are tracked in the mask, on bits 2 and 3, which match
 * their parameter positions. When both keys appear the plain constructor is used; otherwise the
 * cached default-argument constructor fills in an empty list or zero for whichever is absent.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.peldalix.normezo.entity.http.response.topic.GetTopicResponse.Item
import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.io.IOException
import java.lang.reflect.Constructor

class GetTopicResponse_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Item>() {
    /**
     * This order fixes the selectName indices handled below: 0 id, 1 name, 2 translations, 3
     * count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "translations",
        "count")
    /**
     * Shared by id and count, which are both nullable Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val translationsAdapter: JsonAdapter<List<Translation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
        emptySet(), "translations")

    @Volatile
    var constructorRef: Constructor<Item>? = null
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Item {
        // Bits 0 and 1 are never cleared, because id and name take whatever was read, null
        // included.
        var mask = -1
        var id: Int? = null
        var name: String? = null
        var translations: List<Translation>? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    translations = translationsAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // A JSON null count still clears the bit, so the item keeps null instead of
                    // the default 0.
                    count = intAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in the mask mark parameters that fall back to their defaults
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xFFFFFFF3.toInt()) {
            Item(
                id = id,
                name = name,
                translations = translations,
                count = count,
            )
        } else {
            // Example: {"id": 1, "name": "a", "count": 5} clears only bit 3, giving 0xFFFFFFF7,
            // and bit 2 stays set, so translations becomes listOf() while count stays 5. The
            // parameter types mirror the declared ones: boxed Int for id and count, then the
            // primitive int mask and the marker class.
            val localConstructor: Constructor<Item> = this.constructorRef ?: Item::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with their defaults, and
            // the null fills the marker slot.
            localConstructor.newInstance(id, name, translations, count, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("translations")
        translationsAdapter.toJson(writer, value_.translations)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("GetTopicResponse.Item").append(')')
        }
}
