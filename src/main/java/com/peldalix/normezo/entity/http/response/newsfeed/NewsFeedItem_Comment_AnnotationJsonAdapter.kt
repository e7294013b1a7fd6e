/*
 * Converts the JSON object for a comment annotation to and from NewsFeedItem.Comment.Annotation
 * using Moshi. fromJson reads keys in any order, matches each against options and hands its value
 * to the nested adapter for that type. It then builds the object through a cached reflective
 * constructor that also takes a mask of which defaulted parameters were supplied. toJson writes
 * the seven properties back in a fixed order. The nested adapters are created once from the Moshi
 * instance at construction, and the constructor is looked up on the first read.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFeedItem_Comment_AnnotationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsFeedItem.Comment.Annotation>() {

    /**
     * The order of the names fixes the index that selectName returns: fromIndex is 0 and
     * objectType is 6, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromIndex", "toIndex",
        "annotationType", "user", "topic", "objectId", "objectType")

    /**
     * One instance serves fromIndex, toIndex and objectId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "fromIndex")

    /**
     * Used for both annotationType and objectType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "annotationType")

    private val nullableUserAdapter: JsonAdapter<NewsFeedItem.Comment.User?> =
        moshi.adapter<NewsFeedItem.Comment.User?>(NewsFeedItem.Comment.User::class.java, emptySet(),
            "user")

    private val nullableTopicAdapter: JsonAdapter<NewsFeedItem.Comment.Annotation.Topic?> =
        moshi.adapter<NewsFeedItem.Comment.Annotation.Topic?>(NewsFeedItem.Comment.Annotation.Topic::class.java,
            emptySet(), "topic")

    @Volatile
    private var constructorRef: Constructor<NewsFeedItem.Comment.Annotation>? = null

    /**
     * 53 is the exact length of the built text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("NewsFeedItem.Comment.Annotation").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsFeedItem.Comment.Annotation {
        var fromIndex: Int? = null
        var toIndex: Int? = null
        var annotationType: String? = null
        var user: NewsFeedItem.Comment.User? = null
        var topic: NewsFeedItem.Comment.Annotation.Topic? = null
        var objectId: Int? = null
        var objectType: String? = null
        // Starts with all 32 bits set; only topic (bit 4) and objectId (bit 5) clear a bit when
        // their key appears, so reading both leaves 0xffffffcf.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed; a repeated
            // key is read again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are dropped together with their value, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fromIndex = nullableIntAdapter.fromJson(reader)

                }
                1 -> {
                    toIndex = nullableIntAdapter.fromJson(reader)

                }
                2 -> {
                    annotationType = nullableStringAdapter.fromJson(reader)

                }
                3 -> {
                    user = nullableUserAdapter.fromJson(reader)

                }
                4 -> {
                    topic = nullableTopicAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the constructor instead of the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    objectId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    objectType = nullableStringAdapter.fromJson(reader)

                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor to use the parameter defaults
        val localConstructor = constructorRef ?:
            NewsFeedItem.Comment.Annotation::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java, NewsFeedItem.Comment.User::class.java,
                NewsFeedItem.Comment.Annotation.Topic::class.java,
                    Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(fromIndex, toIndex, annotationType, user, topic,
            objectId, objectType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewsFeedItem.Comment.Annotation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in options order; whether null values appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fromIndex")
        nullableIntAdapter.toJson(writer, value.fromIndex)
        writer.name("toIndex")
        nullableIntAdapter.toJson(writer, value.toIndex)
        writer.name("annotationType")
        nullableStringAdapter.toJson(writer, value.annotationType)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, value.topic)
        writer.name("objectId")
        nullableIntAdapter.toJson(writer, value.objectId)
        writer.name("objectType")
        nullableStringAdapter.toJson(writer, value.objectType)
        writer.endObject()
    }
}
