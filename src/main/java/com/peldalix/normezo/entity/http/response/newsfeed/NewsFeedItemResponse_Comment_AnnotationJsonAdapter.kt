/*
 * Converts an annotation JSON object to and from NewsFeedItemResponse.Comment.Annotation. Three
 * integer keys share one adapter and two string keys share another. The nested user and topic
 * objects go to adapters taken from Moshi. While reading, a bit mask marks whether the two
 * defaulted properties, topic and objectId, were present. That mask decides between the plain
 * constructor and the reflectively cached defaults-aware one. Writing emits all seven properties
 * in key order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NewsFeedItemResponse_Comment_AnnotationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsFeedItemResponse.Comment.Annotation>() {
    /**
     * Each key's index in this list is the branch number in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fromIndex", "toIndex", "annotationType", "user", "topic", "objectId",
        "objectType")

    /**
     * Shared by fromIndex, toIndex and objectId, all of which are nullable boxed Ints.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "fromIndex")

    /**
     * Shared by annotationType and objectType.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "annotationType")

    private val userAdapter: JsonAdapter<NewsFeedItemResponse.Comment.User?> =
        moshi.adapter(NewsFeedItemResponse.Comment.User::class.java, emptySet(), "user")

    private val topicAdapter: JsonAdapter<NewsFeedItemResponse.Comment.Annotation.Topic?> =
        moshi.adapter(NewsFeedItemResponse.Comment.Annotation.Topic::class.java, emptySet(), "topic")

    /**
     * Looked up only when a defaulted key is missing, then reused. A concurrent first use may look
     * it up twice, with the same result.
     */
    @Volatile
    private var cachedConstructor: Constructor<NewsFeedItemResponse.Comment.Annotation>? = null

    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("NewsFeedItemResponse.Comment.Annotation").append(')') }

    public override fun fromJson(reader: JsonReader): NewsFeedItemResponse.Comment.Annotation {
        var fromIndex: Int? = null
        var toIndex: Int? = null
        var annotationType: String? = null
        var user: NewsFeedItemResponse.Comment.User? = null
        var topic: NewsFeedItemResponse.Comment.Annotation.Topic? = null
        var objectId: Int? = null
        var objectType: String? = null
        // Bit 4 stands for topic and bit 5 for objectId, matching their constructor positions. The
        // other bits stay set but are never compared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fromIndex = intAdapter.fromJson(reader)
                1 -> toIndex = intAdapter.fromJson(reader)
                2 -> annotationType = stringAdapter.fromJson(reader)
                3 -> user = userAdapter.fromJson(reader)
                4 -> {
                    topic = topicAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, which then overrides the default
                    // instead of falling back to it.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    objectId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> objectType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 (16 + 32) cleared. With objectId alone the mask is
        // 0xffffffdf, bit 4 is still set, and topic receives its default.
        if (mask0 == 0xffffffcf.toInt()) {
            return NewsFeedItemResponse.Comment.Annotation(
                fromIndex = fromIndex,
                toIndex = toIndex,
                annotationType = annotationType,
                user = user,
                topic = topic,
                objectId = objectId,
                objectType = objectType,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsFeedItemResponse.Comment.Annotation> =
                this.cachedConstructor ?:
                    NewsFeedItemResponse.Comment.Annotation::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    NewsFeedItemResponse.Comment.User::class.java,
                    NewsFeedItemResponse.Comment.Annotation.Topic::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // fromIndex, toIndex, annotationType, user and objectType go through as read, null
            // when absent. The final null fills the marker parameter.
            return localConstructor.newInstance(
                fromIndex,
                toIndex,
                annotationType,
                user,
                topic,
                objectId,
                objectType,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NewsFeedItemResponse.Comment.Annotation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, and null values are kept or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fromIndex")
        intAdapter.toJson(writer, value_.fromIndex)

        writer.name("toIndex")
        intAdapter.toJson(writer, value_.toIndex)

        writer.name("annotationType")
        stringAdapter.toJson(writer, value_.annotationType)

        writer.name("user")
        userAdapter.toJson(writer, value_.user)

        writer.name("topic")
        topicAdapter.toJson(writer, value_.topic)

        writer.name("objectId")
        intAdapter.toJson(writer, value_.objectId)

        writer.name("objectType")
        stringAdapter.toJson(writer, value_.objectType)

        writer.endObject()
    }
}
