/*
 * Converts a news feed annotation JSON object to and from Annotation. fromJson decodes each of the
 * seven known keys with the adapter for its type; the nested user and topic objects go through the
 * adapters Moshi supplies for AnnotationUser and AnnotationTopic. Each key read clears its own bit
 * in mask0. Once the object ends, the mask decides whether the plain constructor or Kotlin's
 * defaults constructor builds the result. toJson writes all seven keys in options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnotationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Annotation>() {
    /**
     * The index of each name is its branch number in fromJson and sets its mask bit, 1 shl index:
     * fromIndex is 0x1 and objectType is 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromIndex",
        "toIndex",
        "annotationType",
        "user",
        "topic",
        "objectId",
        "objectType")

    /**
     * Uses the boxed Integer class and is shared by fromIndex, toIndex and objectId.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(),
        "fromIndex")

    /**
     * Shared by annotationType and objectType.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "annotationType")

    private val userAdapter: JsonAdapter<AnnotationUser> = moshi.adapter(AnnotationUser::class.java, emptySet(), "user")

    private val topicAdapter: JsonAdapter<AnnotationTopic> = moshi.adapter(AnnotationTopic::class.java, emptySet(), "topic")

    @Volatile
    private var constructorRef: Constructor<Annotation>? = null

    override fun fromJson(reader: JsonReader): Annotation {
        reader.beginObject()
        // A set bit means the parameter was absent and takes its default value
        var mask0 = -1
        var fromIndex: Int? = null
        var toIndex: Int? = null
        var annotationType: String? = null
        var user: AnnotationUser? = null
        var topic: AnnotationTopic? = null
        var objectId: Int? = null
        var objectType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fromIndex = intAdapter.fromJson(reader)
                    // A key counts as present even when its value is null, so an explicit null
                    // replaces the constructor default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    toIndex = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    annotationType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    topic = topicAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    objectId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    objectType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which means every key appeared, so no
        // default is needed and the plain constructor is used.
        if (mask0 == -128) {
            return Annotation(fromIndex, toIndex, annotationType, user, topic, objectId, objectType)
        }
        // Defaults are applied through the synthetic constructor
        val localConstructor: Constructor<Annotation> = this.constructorRef
            ?: Annotation::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                AnnotationUser::class.java,
                AnnotationTopic::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each bit still set tells the defaults constructor to use that parameter's default. For
        // example, JSON without "topic" leaves only 0x10 set among the low seven bits, giving
        // mask0 = -112, so topic takes its default.
        return localConstructor.newInstance(
            fromIndex, toIndex, annotationType, user, topic, objectId, objectType, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, annotation: Annotation?) {
        if (annotation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nested user and topic objects are written by their own adapters.
        writer.beginObject()
        writer.name("fromIndex")
        intAdapter.toJson(writer, annotation.fromIndex)
        writer.name("toIndex")
        intAdapter.toJson(writer, annotation.toIndex)
        writer.name("annotationType")
        stringAdapter.toJson(writer, annotation.annotationType)
        writer.name("user")
        userAdapter.toJson(writer, annotation.user)
        writer.name("topic")
        topicAdapter.toJson(writer, annotation.topic)
        writer.name("objectId")
        intAdapter.toJson(writer, annotation.objectId)
        writer.name("objectType")
        stringAdapter.toJson(writer, annotation.objectType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Annotation)"
}
