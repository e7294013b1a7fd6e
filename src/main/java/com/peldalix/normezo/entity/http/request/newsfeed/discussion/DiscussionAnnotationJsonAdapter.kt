/*
 * Converts DiscussionAnnotation objects to and from JSON objects with seven fields, handing each
 * value to an adapter obtained from the Moshi instance given at construction. Reading accepts the
 * fields in any order, skips unknown names, and records in a bitmask which fields appeared so that
 * absent ones can take the class's defaults. When every field appeared it calls the constructor
 * directly; otherwise it calls a defaults constructor found once by reflection and then cached.
 * Writing emits all seven names in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscussionAnnotationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscussionAnnotation>() {
    /**
     * Position in this list is the index selectName returns, so the order must match the when
     * branches and the bit numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fromIndex",
        "toIndex",
        "annotationType",
        "user",
        "topic",
        "objectId",
        "objectType",
    )

    /**
     * One nullable Int adapter serves fromIndex, toIndex and objectId, although it is requested
     * under the name fromIndex.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fromIndex")
    /**
     * Shared by annotationType and objectType.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "annotationType")
    private val annotationUserAdapter: JsonAdapter<AnnotationUser?> =
        moshi.adapter(AnnotationUser::class.java, emptySet(), "user")
    private val discussionTopicAdapter: JsonAdapter<DiscussionTopic?> =
        moshi.adapter(DiscussionTopic::class.java, emptySet(), "topic")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads racing
     * here may each look it up, which only repeats the same reflection call.
     */
    @Volatile
    private var constructorRef: Constructor<DiscussionAnnotation>? = null

    override fun fromJson(reader: JsonReader): DiscussionAnnotation {
        var fromIndex: Int? = null
        var toIndex: Int? = null
        var annotationType: String? = null
        var user: AnnotationUser? = null
        var topic: DiscussionTopic? = null
        var objectId: Int? = null
        var objectType: String? = null
        // A cleared bit marks a property read from JSON; properties whose bit stays set take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name is skipped together with its value, so extra fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept rather than replaced by the default.
                    fromIndex = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    toIndex = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    annotationType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    user = annotationUserAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    topic = discussionTopicAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    objectId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    objectType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, meaning all seven fields were present; for example,
        // with only fromIndex and toIndex present the mask is -1 & ~1 & ~2 = -4, so the reflective
        // path runs.
        if (mask0 == -128) {
            return DiscussionAnnotation(
                fromIndex = fromIndex,
                toIndex = toIndex,
                annotationType = annotationType,
                user = user,
                topic = topic,
                objectId = objectId,
                objectType = objectType,
            )
        }
        // The parameter list is the seven property types followed by an int mask and the marker
        // type, which is the shape of the constructor that substitutes defaults for arguments
        // whose bit is set.
        val localConstructor: Constructor<DiscussionAnnotation> =
            this.constructorRef ?: DiscussionAnnotation::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                AnnotationUser::class.java,
                DiscussionTopic::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 tells the constructor which of
        // the passed arguments to replace with defaults.
        return localConstructor.newInstance(
            fromIndex,
            toIndex,
            annotationType,
            user,
            topic,
            objectId,
            objectType,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        annotation: DiscussionAnnotation?,
    ) {
        // A null annotation throws instead of producing JSON null; calling nullSafe() on this
        // adapter gives one that writes null.
        if (annotation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written in this fixed order whether or not its value is null, and the
        // nullable adapters receive null values as they are.
        writer.name("fromIndex")
        integerAdapter.toJson(writer, annotation.fromIndex)
        writer.name("toIndex")
        integerAdapter.toJson(writer, annotation.toIndex)
        writer.name("annotationType")
        stringAdapter.toJson(writer, annotation.annotationType)
        writer.name("user")
        annotationUserAdapter.toJson(writer, annotation.user)
        writer.name("topic")
        discussionTopicAdapter.toJson(writer, annotation.topic)
        writer.name("objectId")
        integerAdapter.toJson(writer, annotation.objectId)
        writer.name("objectType")
        stringAdapter.toJson(writer, annotation.objectType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscussionAnnotation)"
}
