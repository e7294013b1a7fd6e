/*
 * Converts a MediaItem to and from JSON, where type is required and the JSON keys height and width
 * map to pxHeight and pxWidth. While reading, fromJson clears one bit in a mask for each of
 * height, width and thumbnail that it sees. If all three were present, it calls the ordinary
 * constructor. Otherwise it reflectively invokes Kotlin's default-arguments constructor with the
 * mask, so each absent parameter takes its declared default instead of null. That constructor is
 * looked up once and cached.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MediaItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaItem>() {
    // Cached defaults-aware constructor, looked up on first use
    @Volatile
    var constructorCache: Constructor<MediaItem>? = null
    /**
     * The type field is checked twice. An explicit null throws as soon as it is read, and an
     * absent key throws missingProperty when the item is built.
     */
    override fun fromJson(reader: JsonReader): MediaItem {
        reader.beginObject()
        var type: String? = null
        var url: String? = null
        var height: String? = null
        var width: String? = null
        var thumbnail: Thumbnail? = null
        // A cleared bit marks a parameter that was read; set bits fall back to defaults
        var mask0: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                }
                // url clears no bit, so whether it is present has no effect on which constructor
                // path is taken.
                1 -> url = urlAdapter.fromJson(reader)
                2 -> {
                    height = urlAdapter.fromJson(reader)
                    // Clearing bit 2 (0xfffffffb) marks constructor parameter 2, height, as
                    // supplied. Width uses bit 3 and thumbnail bit 4.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    width = urlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xffffffe3 is -1 with bits 2, 3 and 4 all cleared, meaning all three defaulted
        // parameters were read. For example, input with height and width but no thumbnail leaves
        // 0xfffffff3, which falls through to the reflective path.
        if (mask0 == 0xffffffe3.toInt()) {
            return MediaItem(
                    type = type ?: throw missingProperty("type", "type", reader),
                    url = url,
                    pxHeight = height,
                    pxWidth = width,
                    thumbnail = thumbnail
            )
        }
        // The volatile field is read once into a local. Two threads may both perform the lookup on
        // first use, and each stores the same constructor.
        val localConstructor = constructorCache
        val js: Constructor<MediaItem>?
        if (localConstructor == null) {
            // The parameter types are the five properties in order, followed by the int mask and
            // Kotlin's DefaultConstructorMarker, which is the signature of the synthetic defaults
            // constructor.
            js = `MediaItem`::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                    Thumbnail::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = js
        } else {
            js = localConstructor
        }
        // A set bit in mask0 tells the constructor to use its default for that parameter. The
        // trailing null fills the marker slot.
        val mediaItem = js!!.newInstance(type ?: throw missingProperty("type", "type", reader), url, height, width,
                thumbnail, mask0, null)
        return mediaItem
    }

    /**
     * All five keys are always written, with pxHeight and pxWidth written under the JSON names
     * height and width.
     */
    override fun toJson(
        writer: JsonWriter,
        item: MediaItem?
    ) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, item.type)
        writer.name("url")
        urlAdapter.toJson(writer, item.url)
        writer.name("height")
        urlAdapter.toJson(writer, item.pxHeight)
        writer.name("width")
        urlAdapter.toJson(writer, item.pxWidth)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, item.thumbnail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MediaItem)"
    val options: JsonReader.Options = JsonReader.Options.of("type", "url", "height",
            "width", "thumbnail")
    val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Despite its name, this adapter also parses and writes height and width.
     */
    val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    val thumbnailAdapter: JsonAdapter<Thumbnail> = moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")
}
