/*
 * Converts PostResponse to and from JSON; in this class mediaItems has a default value, and link
 * and shared may be null. fromJson collects keys into nullable locals plus a bit mask that records
 * whether mediaItems was read. After the object closes, it calls the primary constructor if
 * mediaItems was read, or else a reflected defaults constructor that lets PostResponse fill
 * mediaItems itself. That reflected constructor is looked up once and cached in constructorRef.
 * toJson writes all nine keys in options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostResponse>() {

    @Volatile
    private var constructorRef: Constructor<PostResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "type", "caption", "publishedAt", "mediaItems", "link", "postStats", "shared")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    /**
     * typeAdapter is a plain String adapter and is also used for publishedAt.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val captionAdapter: JsonAdapter<Caption> = moshi.adapter(Caption::class.java, emptySet(), "caption")
    private val mediaItemsAdapter: JsonAdapter<List<MediaItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MediaItem::class.java), emptySet(), "mediaItems")
    /**
     * Nullable adapter types for link and shared: a JSON null or a missing key just leaves them
     * null, with no unexpectedNull check.
     */
    private val linkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(), "link")
    private val postStatsAdapter: JsonAdapter<PostStats> = moshi.adapter(PostStats::class.java, emptySet(), "postStats")
    private val sharedAdapter: JsonAdapter<Shared?> = moshi.adapter(Shared::class.java, emptySet(), "shared")

    override fun fromJson(reader: JsonReader): PostResponse {
        // Bit 5 is cleared once mediaItems, which has a default value, has been read
        var mask0 = -1
        var id: Int? = null
        var user: User? = null
        var type: String? = null
        var caption: Caption? = null
        var publishedAt: String? = null
        var mediaItems: List<MediaItem>? = null
        var link: Link? = null
        var postStats: PostStats? = null
        var shared: Shared? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys throw unexpectedNull on JSON null; absent ones are caught after
                // the loop by missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> caption = captionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader)
                4 -> publishedAt = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                5 -> {
                    // A mediaItems key that is present but null is rejected rather than treated as
                    // absent, so only a missing key triggers the default.
                    mediaItems = mediaItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaItems", "mediaItems", reader)
                    // -1 has every bit set; clearing bit 5 (value 32) gives -33, the value tested
                    // after the loop.
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> link = linkAdapter.fromJson(reader)
                7 -> postStats = postStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postStats", "postStats", reader)
                8 -> shared = sharedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals -33 only when mediaItems was read; for example, JSON without "mediaItems"
        // keeps mask0 at -1 and skips this branch.
        if (mask0 == (1 shl 5).inv()) {
            // Every parameter with a default value was read, so the primary constructor can be used
            return PostResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                mediaItems = mediaItems as List<MediaItem>,
                link = link,
                postStats = postStats ?: throw Util.missingProperty("postStats", "postStats", reader),
                shared = shared
            )
        }
        // Fall back to the synthetic defaults constructor so missing values take their defaults
        val localConstructor: Constructor<PostResponse> = this.constructorRef
            ?: PostResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                User::class.java,
                String::class.java,
                Caption::class.java,
                String::class.java,
                List::class.java,
                Link::class.java,
                PostStats::class.java,
                Shared::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments are evaluated before the call, so a missing required key still throws
        // missingProperty before reflection runs. When mediaItems is absent it is passed as null,
        // and the set bit 5 in mask0 tells the constructor to use its default instead; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            caption ?: throw Util.missingProperty("caption", "caption", reader),
            publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            mediaItems,
            link,
            postStats ?: throw Util.missingProperty("postStats", "postStats", reader),
            shared,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostResponse?) {
        if (value_ == null) {
            // Null input throws; wrap this adapter with nullSafe() for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("publishedAt")
        typeAdapter.toJson(writer, value_.publishedAt)
        writer.name("mediaItems")
        mediaItemsAdapter.toJson(writer, value_.mediaItems)
        writer.name("link")
        // A null link or shared goes to the writer as null; whether the key then appears depends
        // on the writer's serializeNulls setting.
        linkAdapter.toJson(writer, value_.link)
        writer.name("postStats")
        postStatsAdapter.toJson(writer, value_.postStats)
        writer.name("shared")
        sharedAdapter.toJson(writer, value_.shared)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostResponse)"
}
