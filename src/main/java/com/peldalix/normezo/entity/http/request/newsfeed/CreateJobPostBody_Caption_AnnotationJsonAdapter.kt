/*
 * Converts a caption annotation between JSON and the Annotation class using Moshi. The options
 * list fixes the order of the seven keys, and selectName returns that index, so the when branches
 * in fromJson and the write order in toJson must stay in step with it. Field adapters are fetched
 * from the Moshi instance once, at construction, and reused; the Int adapter and the String
 * adapter each serve two fields. Reading requires every field except objectId, and writing emits
 * all seven keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody.Caption.Annotation
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateJobPostBody_Caption_AnnotationJsonAdapter(moshi: Moshi) : JsonAdapter<Annotation>() {
    /**
     * The position of each name here is the index selectName returns, so reordering or renaming an
     * entry changes which branch below handles that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fromIndex",
        "toIndex",
        "annotationType",
        "user",
        "topic",
        "objectId",
        "objectType"
    )

    /**
     * Primitive int adapter shared by fromIndex and toIndex; its result is still checked for null
     * by the caller, which then raises unexpectedNull naming the field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "fromIndex"
    )

    /**
     * Shared by annotationType and objectType, both of which are required and rejected when read
     * as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "annotationType"
    )

    private val userAdapter: JsonAdapter<Annotation.User> = moshi.adapter(
        Annotation.User::class.java,
        emptySet(), "user"
    )

    private val topicAdapter: JsonAdapter<Annotation.Topic> = moshi.adapter(
        Annotation.Topic::class.java,
        emptySet(), "topic"
    )

    /**
     * Boxed Int adapter, unlike the primitive one above, so objectId can be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "objectId"
    )

    /**
     * Reads the object key by key into nullable locals, then checks the required ones after
     * endObject; a key that appears twice keeps its last value. An explicit null for a required
     * key fails at once through unexpectedNull, while a key that never appears fails only at the
     * end through missingProperty.
     */
    override fun fromJson(reader: JsonReader): Annotation {
        reader.beginObject()
        var fromIndex: Int? = null
        var toIndex: Int? = null
        var annotationType: String? = null
        var user: Annotation.User? = null
        var topic: Annotation.Topic? = null
        var objectId: Int? = null
        var objectType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fromIndex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fromIndex",
                        "fromIndex",
                        reader
                    )
                }
                1 -> {
                    toIndex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "toIndex",
                        "toIndex",
                        reader
                    )
                }
                2 -> {
                    annotationType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "annotationType",
                        "annotationType",
                        reader
                    )
                }
                3 -> {
                    user =
                        this.userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                4 -> {
                    topic = this.topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
                }
                // No null check here: a JSON null and a missing key both leave objectId null,
                // making it the only optional field.
                5 -> objectId = this.nullableIntAdapter.fromJson(reader)
                6 -> objectType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "objectType",
                    "objectType",
                    reader
                )
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the Annotation constructor
        // parameters.
        return Annotation(
            fromIndex ?: throw Util.missingProperty("fromIndex", "fromIndex", reader),
            toIndex ?: throw Util.missingProperty("toIndex", "toIndex", reader),
            annotationType ?: throw Util.missingProperty("annotationType", "annotationType", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            topic ?: throw Util.missingProperty("topic", "topic", reader),
            objectId,
            objectType ?: throw Util.missingProperty("objectType", "objectType", reader)
        )
    }

    /**
     * Null is rejected rather than written; a nullable field of this type needs the adapter
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Annotation?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("fromIndex")
        this.intAdapter.toJson(writer, value_.fromIndex)
        writer.name("toIndex")
        this.intAdapter.toJson(writer, value_.toIndex)
        writer.name("annotationType")
        this.stringAdapter.toJson(writer, value_.annotationType)
        writer.name("user")
        this.userAdapter.toJson(writer, value_.user)
        writer.name("topic")
        this.topicAdapter.toJson(writer, value_.topic)
        writer.name("objectId")
        // A null objectId is passed to the writer as a null value; whether the key then appears
        // depends on the writer's serializeNulls setting.
        this.nullableIntAdapter.toJson(writer, value_.objectId)
        writer.name("objectType")
        this.stringAdapter.toJson(writer, value_.objectType)
        writer.endObject()
    }

    /**
     * Builds the label returned by toString, for example when the adapter is printed in logs.
     */
    override fun toString(): String {
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CreateJobPostBody.Caption.Annotation")
        sb.append(')')
        return sb.toString()
    }
}
