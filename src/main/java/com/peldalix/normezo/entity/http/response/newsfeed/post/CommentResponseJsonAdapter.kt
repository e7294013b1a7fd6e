/*
 * Reads and writes the JSON for a comment: id, author, message, stats, annotations, creation time
 * and the viewer's own reactions. fromJson collects each key into a nullable local and throws on
 * any explicit null. It also records in mask0 which of the two defaulted properties, annotations
 * and createdAt, were present. When both were seen it calls the primary constructor; otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, passing the mask so the class
 * fills in its own defaults, and caches that constructor in localConstructor.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.User

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class CommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentResponse>() {

    /**
     * The when branches in fromJson use the indexes of this list, so reordering or inserting names
     * here requires renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "user",
        "message",
        "commentStats",
        "annotations",
        "createdAt",
        "myReactions"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Shared by message and createdAt, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val commentStatsAdapter: JsonAdapter<CommentStats> = moshi.adapter(
        CommentStats::class.java, emptySet(), "commentStats"
    )

    private val annotationListAdapter: JsonAdapter<List<Annotation>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Annotation::class.java),
        emptySet(), "annotations"
    )

    private val reactionAdapter: JsonAdapter<CommentResponse.Reaction> =
        moshi.adapter(CommentResponse.Reaction::class.java, emptySet(), "myReaction")

    override fun fromJson(reader: JsonReader): CommentResponse {
        var id: Int? = null
        var user: User? = null
        var message: String? = null
        var commentStats: CommentStats? = null
        var annotations: List<Annotation>? = null
        var createdAt: String? = null
        var myReactions: CommentResponse.Reaction? = null
        // All bits start set and a bit is cleared when its property is read. Bit 0x10 is
        // annotations and 0x20 is createdAt, matching their parameter positions 4 and 5 in the
        // constructor; the required properties get no bit because their absence throws instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    id ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    user = userAdapter.fromJson(reader)
                    user ?: throw unexpectedNull("user", "user", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message ?: throw unexpectedNull("message", "message", reader)
                }
                3 -> {
                    commentStats = commentStatsAdapter.fromJson(reader)
                    commentStats ?: throw unexpectedNull("commentStats", "commentStats", reader)
                }
                4 -> {
                    annotations = annotationListAdapter.fromJson(reader)
                    annotations ?: throw unexpectedNull("annotations", "annotations", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                        createdAt= stringAdapter.fromJson(reader)
                    createdAt ?: throw unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    myReactions = reactionAdapter.fromJson(reader)
                    myReactions ?: throw unexpectedNull("myReaction", "myReactions", reader)
                }
            }
        }
        reader.endObject()

        // -1 with bits 0x10 and 0x20 cleared is -49, so this branch runs only when both
        // annotations and createdAt were read. Those values are then non-null, because a null
        // would have thrown in the loop, so the casts hold.
        if (mask0 == -49) {
            return CommentResponse(
                id ?: throw missingProperty("id", "id", reader),
                user ?: throw missingProperty("user", "user", reader),
                message ?: throw missingProperty("message", "message", reader),
                commentStats ?: throw missingProperty("commentStats", "commentStats", reader),
                annotations as List<Annotation>,
                createdAt as String,
                myReactions ?: throw missingProperty("myReaction", "myReactions", reader)

            )
        }

        // Some defaulted properties were absent: the synthetic constructor fills them in from the mask.
        val constructor = this.localConstructor ?: CommentResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            User::class.java,
            String::class.java,
            CommentStats::class.java,
            List::class.java,
            String::class.java,
            CommentResponse.Reaction::class.java,
            Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.localConstructor = it }

        // Required properties still throw missingProperty before the reflective call. Example: if
        // only createdAt was absent, mask0 is -17 (just 0x10 cleared), so the constructor ignores
        // the null createdAt passed here and uses the class default. The trailing null fills the
        // DefaultConstructorMarker slot.
        return constructor.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            user ?: throw missingProperty("user", "user", reader),
            message ?: throw missingProperty("message", "message", reader),
            commentStats ?: throw missingProperty("commentStats", "commentStats", reader),
            annotations,
            createdAt,
            myReactions ?: throw missingProperty("myReaction", "myReactions", reader),
            mask0,
            null
        )

    }

    /**
     * All seven keys are written on every call, including those that have defaults; the myReaction
     * property goes out under the key myReactions, the same key fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("commentStats")
        commentStatsAdapter.toJson(writer, value_.commentStats)
        writer.name("annotations")
        annotationListAdapter.toJson(writer, value_.annotations)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("myReactions")
        reactionAdapter.toJson(writer, value_.myReaction)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CommentResponse)"

    @Volatile
    private var localConstructor: Constructor<CommentResponse>? = null

}
