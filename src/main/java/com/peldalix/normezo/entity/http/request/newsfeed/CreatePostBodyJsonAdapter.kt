/*
 * Converts CreatePostBody between JSON and objects with Moshi, and country is the only field the
 * reader insists on. fromJson fills nullable locals from known keys and records in a bit mask
 * which of the other nine fields were actually present. If all nine were seen it calls the primary
 * constructor; otherwise it builds the object through the Kotlin default-arguments constructor,
 * passing the mask so that fields never seen take their declared defaults. That constructor is
 * found by reflection on first need and kept in constructorRef, and toJson writes all ten keys in
 * a fixed order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.Shared
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreatePostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePostBody>() {
    /**
     * Position here is both the index selectName returns and the bit used in the mask, except that
     * country at index 8 never touches its bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "type",
        "caption",
        "publishedAt",
        "mediaItems",
        "link",
        "postStats",
        "shared",
        "country",
        "groupId"
    )

    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(), "user"
    )

    /**
     * Shared by type and publishedAt; both are read without a null check, so an explicit JSON null
     * is kept as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    private val captionAdapter: JsonAdapter<Caption> = moshi.adapter(
        Caption::class.java,
        emptySet(), "caption"
    )

    /**
     * Built with Types.newParameterizedType because the List element type cannot be given as a
     * plain class; the MediaItem adapter is resolved from the same Moshi instance.
     */
    private val mediaItemsAdapter: JsonAdapter<List<MediaItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            MediaItem::class.java
        ), emptySet(), "mediaItems"
    )

    private val linkAdapter: JsonAdapter<Link?> = moshi.adapter(
        Link::class.java,
        emptySet(), "link"
    )

    private val postStatsAdapter: JsonAdapter<PostStats?> = moshi.adapter(
        PostStats::class.java,
        emptySet(), "postStats"
    )

    private val sharedAdapter: JsonAdapter<Shared?> = moshi.adapter(
        Shared::class.java,
        emptySet(), "shared"
    )

    /**
     * Separate String adapter for country, the one field whose null value is rejected.
     */
    private val countryAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "country"
    )

    private val groupIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "groupId"
    )

    @Volatile
    private var constructorRef: Constructor<CreatePostBody>? = null

    override fun fromJson(reader: JsonReader): CreatePostBody {
        reader.beginObject()
        // All 32 bits start set; each branch clears the bit of its own field, so a bit still set
        // at the end means that field never appeared in the JSON.
        var _mask0 = -1
        var user: User? = null
        var type: String? = null
        var caption: Caption? = null
        var publishedAt: String? = null
        var mediaItems: List<MediaItem>? = null
        var link: Link? = null
        var postStats: PostStats? = null
        var shared: Shared? = null
        var country: String? = null
        var groupId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Even an explicit null clears the bit, so null replaces the constructor
                    // default rather than leaving the default in place.
                    user = this.userAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }
                2 -> {
                    caption = this.captionAdapter.fromJson(reader)
                    _mask0 = _mask0 and 4.inv()
                }
                3 -> {
                    publishedAt = this.stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 8.inv()
                }
                4 -> {
                    mediaItems = this.mediaItemsAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    link = this.linkAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
                6 -> {
                    postStats = this.postStatsAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x40.inv()
                }
                7 -> {
                    shared = this.sharedAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x80.inv()
                }
                8 -> {
                    // No bit is cleared here: country must be present and non-null, so bit 0x100
                    // always stays set.
                    country =
                        this.countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "country",
                            "country",
                            reader
                        )
                }
                9 -> {
                    groupId = this.groupIdAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -768 is -1 with bits 0 to 7 and bit 9 (together 0x2FF) cleared, meaning every
        // defaultable key appeared; only then are all arguments known and the plain constructor is
        // enough.
        if (_mask0 == -768) {
            return CreatePostBody(
                user = user,
                type = type,
                caption = caption,
                publishedAt = publishedAt,
                mediaItems = mediaItems,
                link = link,
                postStats = postStats,
                shared = shared,
                country = country ?: throw Util.missingProperty(
                    "country",
                    "country",
                    reader
                ),
                groupId = groupId
            )
        } else {
            // The parameter types mirror the primary constructor, followed by an int mask and the
            // marker type; if a field is added or retyped, this list and the newInstance arguments
            // must change with it.
            val localConstructor: Constructor<CreatePostBody> = this.constructorRef ?: CreatePostBody::class.java.getDeclaredConstructor(
                User::class.java,
                String::class.java,
                Caption::class.java,
                String::class.java,
                MutableList::class.java,
                Link::class.java,
                PostStats::class.java,
                Shared::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Example: JSON holding only user and country clears bit 0 alone, giving mask -2, so
            // every other field takes its default while user comes from the JSON. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                user,
                type,
                caption,
                publishedAt,
                mediaItems,
                link,
                postStats,
                shared,
                country ?: throw Util.missingProperty("country", "country", reader),
                groupId,
                _mask0,
                null
            )
        }
    }

    /**
     * Writes every key even when its value is null, so a field that was absent on read comes out
     * as an explicit null; whether null entries appear depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: CreatePostBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        this.userAdapter.toJson(writer, value_.user)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("caption")
        this.captionAdapter.toJson(writer, value_.caption)
        writer.name("publishedAt")
        this.stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("mediaItems")
        this.mediaItemsAdapter.toJson(writer, value_.mediaItems)
        writer.name("link")
        this.linkAdapter.toJson(writer, value_.link)
        writer.name("postStats")
        this.postStatsAdapter.toJson(writer, value_.postStats)
        writer.name("shared")
        this.sharedAdapter.toJson(writer, value_.shared)
        writer.name("country")
        this.countryAdapter.toJson(writer, value_.country)
        writer.name("groupId")
        this.groupIdAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CreatePostBody")
        sb.append(')')
        return sb.toString()
    }
}
