/*
 * Converts a Shared object to and from a JSON object with seven keys, and every key is required
 * and non-null. The options table maps each key name to an index, and fromJson switches on that
 * index. Each field is decoded by a sub-adapter that is fetched from Moshi once, in the
 * constructor, and reused on every call. fromJson collects values into local nullables and builds
 * Shared only after the closing brace, so an absent key fails with missingProperty. toJson writes
 * the same seven keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class SharedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shared>() {
    /**
     * The index order here must match the when branches in fromJson: "id" is 0 and "link" is 6.
     * Reordering this list without renumbering the branches sends values to the wrong fields.
     */
    @JvmField val options = JsonReader.Options.of("id", "user", "type", "caption", "publishedAt", "mediaItems", "link")
    @JvmField val idAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")
    @JvmField val userAdapter = moshi.adapter<User>(User::class.java,
        emptySet(), "user")
    /**
     * One String adapter serves both "type" and "publishedAt", since both are plain strings with
     * no qualifier annotations.
     */
    @JvmField val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "type")
    @JvmField val captionAdapter = moshi.adapter<Caption>(Caption::class.java,
        emptySet(), "caption")
    @JvmField val mediaItemsAdapter = moshi.adapter<List<MediaItem>>(Types.newParameterizedType(List::class.java,
        MediaItem::class.java), emptySet(), "mediaItems")
    @JvmField val linkAdapter = moshi.adapter<Link>(Link::class.java,
        emptySet(), "link")

    /**
     * The buildString argument is only an initial capacity, and the builder grows if needed. The
     * result reads GeneratedJsonAdapter(Shared).
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Shared").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, because each branch assigns its local again.
     */
    public override fun fromJson(reader: JsonReader): Shared = reader.run {
        var idValue: Int? = null
        var userValue: User? = null
        var typeValue: String? = null
        var captionValue: Caption? = null
        var publishedAtValue: String? = null
        var mediaItemsValue: List<MediaItem>? = null
        var linkValue: Link? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A key that is present with a null result is rejected here with unexpectedNull. A
                // key that never appears is caught after endObject instead.
                0 -> idValue = idAdapter.fromJson(this) ?: throw unexpectedNull("id", "id",
                    this)
                1 -> userValue = userAdapter.fromJson(this) ?: throw unexpectedNull("user",
                    "user", this)
                2 -> typeValue = stringAdapter.fromJson(this) ?: throw unexpectedNull("type",
                    "type", this)
                3 -> captionValue = captionAdapter.fromJson(this) ?: throw unexpectedNull("caption",
                    "caption", this)
                4 -> publishedAtValue = stringAdapter.fromJson(this) ?: throw unexpectedNull("publishedAt",
                    "publishedAt", this)
                5 -> mediaItemsValue = mediaItemsAdapter.fromJson(this) ?: throw unexpectedNull("mediaItems",
                    "mediaItems", this)
                6 -> linkValue = linkAdapter.fromJson(this) ?: throw unexpectedNull("link",
                    "link", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // extra keys in the body do not break parsing.
                    skipValue()
                }
            }
        }
        endObject()
        // Construction waits until the whole object is read, so key order in the JSON does not
        // matter. The first absent field in argument order decides which missingProperty error is
        // thrown.
        Shared(
            id = idValue ?: throw missingProperty("id", "id", this),
            user = userValue ?: throw missingProperty("user", "user", this),
            type = typeValue ?: throw missingProperty("type", "type", this),
            caption = captionValue ?: throw missingProperty("caption", "caption", this),
            publishedAt = publishedAtValue ?: throw missingProperty("publishedAt", "publishedAt",
                this),
            mediaItems = mediaItemsValue ?: throw missingProperty("mediaItems", "mediaItems",
                this),
            link = linkValue ?: throw missingProperty("link", "link", this)
        )
    }

    /**
     * Writes every key unconditionally, in options order from id to link. A null Shared is refused
     * before anything is written, so callers that need nulls must wrap this adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: Shared?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("mediaItems")
        mediaItemsAdapter.toJson(writer, value_.mediaItems)
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
