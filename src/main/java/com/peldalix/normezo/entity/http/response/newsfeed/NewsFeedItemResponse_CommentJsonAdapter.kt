/*
 * Converts a comment JSON object to and from NewsFeedItemResponse.Comment. The nested user, stats
 * and annotation list are handled by adapters taken from the shared Moshi instance. Reading walks
 * the object's keys once and fills one local per property. A bit mask records which defaulted
 * properties appeared, and it picks between the plain constructor and a reflective call to the
 * constructor that applies Kotlin defaults. Writing emits the six properties in a fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NewsFeedItemResponse_CommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsFeedItemResponse.Comment>() {
    /**
     * selectName returns a key's position in this list, and fromJson branches on that number, so
     * reordering keys here means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "message",
        "commentStats", "annotations", "createdAt")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val userAdapter: JsonAdapter<NewsFeedItemResponse.Comment.User?> =
        moshi.adapter(NewsFeedItemResponse.Comment.User::class.java, emptySet(), "user")

    /**
     * Also reads and writes createdAt, since both properties are nullable strings.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val commentStatsAdapter: JsonAdapter<NewsFeedItemResponse.Comment.CommentStats?> =
        moshi.adapter(NewsFeedItemResponse.Comment.CommentStats::class.java, emptySet(),
        "commentStats")

    /**
     * A parameterized List type makes Moshi read each element with the Annotation adapter.
     */
    private val annotationsAdapter: JsonAdapter<List<NewsFeedItemResponse.Comment.Annotation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NewsFeedItemResponse.Comment.Annotation::class.java), emptySet(), "annotations")

    /**
     * Filled on the first read that lacks a defaulted key. Volatile makes the stored value visible
     * to other threads, and a race between threads at most repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<NewsFeedItemResponse.Comment>? = null

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("NewsFeedItemResponse.Comment").append(')') }

    public override fun fromJson(reader: JsonReader): NewsFeedItemResponse.Comment {
        var id: Int? = null
        var user: NewsFeedItemResponse.Comment.User? = null
        var message: String? = null
        var commentStats: NewsFeedItemResponse.Comment.CommentStats? = null
        var annotations: List<NewsFeedItemResponse.Comment.Annotation>? = null
        var createdAt: String? = null
        // Starts with every bit set, and a set bit tells the defaults-aware constructor to use
        // that parameter's default. Only bit 3 (commentStats) and bit 4 (annotations) are ever
        // cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one and its mask bit is
            // simply cleared again.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader)
                2 -> message = messageAdapter.fromJson(reader)
                3 -> {
                    commentStats = commentStatsAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default while a missing key keeps it.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    annotations = annotationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> createdAt = messageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would stay inside it and
                    // misread the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both defaulted keys were present. If
        // only commentStats came, the mask stays 0xfffffff7, and the reflective path runs with bit
        // 4 set, so annotations gets its default.
        if (mask0 == 0xffffffe7.toInt()) {
            return NewsFeedItemResponse.Comment(
                id = id,
                user = user,
                message = message,
                commentStats = commentStats,
                annotations = annotations,
                createdAt = createdAt,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsFeedItemResponse.Comment> =
                this.cachedConstructor ?:
                    NewsFeedItemResponse.Comment::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        NewsFeedItemResponse.Comment.User::class.java,
                    String::class.java,
                    NewsFeedItemResponse.Comment.CommentStats::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // id, user, message and createdAt are passed exactly as read, which is null when their
            // keys were absent; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                id,
                user,
                message,
                commentStats,
                annotations,
                createdAt,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NewsFeedItemResponse.Comment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written every time, and whether null values show up depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("user")
        userAdapter.toJson(writer, value_.user)

        writer.name("message")
        messageAdapter.toJson(writer, value_.message)

        writer.name("commentStats")
        commentStatsAdapter.toJson(writer, value_.commentStats)

        writer.name("annotations")
        annotationsAdapter.toJson(writer, value_.annotations)

        writer.name("createdAt")
        messageAdapter.toJson(writer, value_.createdAt)

        writer.endObject()
    }
}
