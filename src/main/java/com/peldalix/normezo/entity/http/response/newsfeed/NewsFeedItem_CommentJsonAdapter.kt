/*
 * Reads and writes NewsFeedItem.Comment JSON with Moshi, passing each field to an adapter taken
 * from the Moshi instance given to the constructor. fromJson matches keys by their position in
 * options and collects the values in locals. It records in a bitmask which defaulted fields were
 * present, then builds the Comment through its Kotlin default-arguments constructor, which it
 * finds by reflection once and caches. toJson writes all six fields in the same order as options.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFeedItem_CommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsFeedItem.Comment>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "message", "commentStats", "annotations", "createdAt")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableUserAdapter: JsonAdapter<NewsFeedItem.Comment.User?> = moshi.adapter(NewsFeedItem.Comment.User::class.java,
            emptySet(), "user")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableCommentStatsAdapter: JsonAdapter<NewsFeedItem.Comment.CommentStats?> =
            moshi.adapter(NewsFeedItem.Comment.CommentStats::class.java, emptySet(), "commentStats")

    /**
     * The list element type is built with Types so that Moshi picks an adapter for Annotation
     * elements, not for a raw List.
     */
    private val nullableListOfAnnotationAdapter: JsonAdapter<List<NewsFeedItem.Comment.Annotation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, NewsFeedItem.Comment.Annotation::class.java), emptySet(), "annotations")

    /**
     * Caches the reflective constructor. If two threads race, both look up the same constructor
     * and either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<NewsFeedItem.Comment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewsFeedItem.Comment)"

    override fun fromJson(reader: JsonReader): NewsFeedItem.Comment {
        var id: Long? = null
        var user: NewsFeedItem.Comment.User? = null
        var message: String? = null
        var commentStats: NewsFeedItem.Comment.CommentStats? = null
        var annotations: List<NewsFeedItem.Comment.Annotation>? = null
        var createdAt: String? = null
        // Each cleared bit marks a parameter that was read and must not take its default value
        var mask0 = -1
        // Only id, user, message and createdAt have no defaults, so a missing key for any of them
        // leaves it null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> user = nullableUserAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> {
                    commentStats = nullableCommentStatsAdapter.fromJson(reader)
                    // This clears bit 3, the position of commentStats among the parameters. The
                    // bit is cleared even when the value read is JSON null, so an explicit null is
                    // kept instead of CommentStats().
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    annotations = nullableListOfAnnotationAdapter.fromJson(reader)
                    // This clears bit 4, for annotations. With both keys present the mask is -1
                    // with 8 and 16 cleared, which is -25. With neither key present it stays -1,
                    // and both defaults apply.
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options (index -1) is dropped together with its whole value, so
                    // unknown fields don't stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the six fields, then the Int mask, then the marker type.
        // The trailing null passed below fills the marker slot.
        val localConstructor: Constructor<NewsFeedItem.Comment> = this.constructorRef
                ?: NewsFeedItem.Comment::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        NewsFeedItem.Comment.User::class.java, String::class.java,
                        NewsFeedItem.Comment.CommentStats::class.java, List::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id,
                user,
                message,
                commentStats,
                annotations,
                createdAt,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: NewsFeedItem.Comment?) {
        // Null is refused here, so a nullable Comment must be written through nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)

        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("commentStats")
        nullableCommentStatsAdapter.toJson(writer, value.commentStats)

        writer.name("annotations")
        nullableListOfAnnotationAdapter.toJson(writer, value.annotations)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
