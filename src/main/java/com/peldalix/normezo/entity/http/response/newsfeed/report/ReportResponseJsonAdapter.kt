/*
 * Converts a ReportResponse to and from a JSON object with keys id, actor, message, post and user,
 * handing each value to the Moshi adapter for its type. fromJson reads the keys in any order into
 * locals and records in a bit mask which optional keys appeared. It then builds the object through
 * either the plain constructor or a default-filling one. toJson writes all five keys in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.report

import com.peldalix.normezo.entity.http.response.newsfeed.report.ReportResponse.Actor
import com.peldalix.normezo.entity.http.response.newsfeed.report.ReportResponse.Post
import com.peldalix.normezo.entity.http.response.newsfeed.report.ReportResponse.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportResponse>() {

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "actor",
        "message",
        "post",
        "user"
    )
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id"
    )
    private val actorAdapter: JsonAdapter<Actor> = moshi.adapter<Actor>(
        Actor::class.java,
        emptySet(),
        "actor"
    )
    private val messageAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "message"
    )
    private val postAdapter: JsonAdapter<Post> = moshi.adapter<Post>(
        Post::class.java,
        emptySet(),
        "post"
    )
    private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(
        User::class.java,
        emptySet(),
        "user"
    )

    /**
     * Filled on first use of the default-filling path, then reused; volatile so other threads see
     * it, and a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReportResponse>? = null

    override fun fromJson(reader: JsonReader): ReportResponse {
        var id: Int? = null
        var actor: Actor? = null
        var message: String? = null
        var post: Post? = null
        var user: User? = null
        // All bits start set, and bits 1 to 4 are cleared as actor, message, post and user are
        // read. A bit still set later means "use the default"; bit 0, for id, is never cleared
        // because id is required.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here, while an absent id fails after the loop.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    actor = actorAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null is passed on
                    // instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    post = postAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 1 to 4 are all cleared, so every optional key appeared and the ordinary constructor
        // takes every value.
        if (mask0 == 0xffffffe1.toInt()) {
            return ReportResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                actor = actor,
                message = message,
                post = post,
                user = user
            )
        } else {
            // Uses the constructor Kotlin provides for default parameter values, which takes the
            // fields, the mask and a null marker. Example: with only id and actor present, mask0
            // is 0xfffffffd, so message, post and user take their defaults.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ReportResponse> = this.constructorRef ?:
                ReportResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Actor::class.java, String::class.java, Post::class.java, User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                actor,
                message,
                post,
                user,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReportResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("actor")
        actorAdapter.toJson(writer, value.actor)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("post")
        postAdapter.toJson(writer, value.post)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportResponse)"
}
