/*
 * Converts an annotation topic JSON object to and from AnnotationTopic. fromJson requires "id",
 * treats "name" and "translations" as optional with mask bits 0x2 and 0x4, and skips unknown keys.
 * A missing optional key gets the data class default through the defaults constructor. toJson
 * writes id, name and translations in that order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnotationTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnotationTopic>() {
    /**
     * The index also gives the mask bit, 1 shl index, for the optional keys name (0x2) and
     * translations (0x4).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "translations")

    /**
     * Uses the primitive int class and serves only the required id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val translationsAdapter: JsonAdapter<List<Translation>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Translation::class.java),
        emptySet(), "translations"
    )

    @Volatile
    private var constructorRef: Constructor<AnnotationTopic>? = null

    override fun fromJson(reader: JsonReader): AnnotationTopic {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var translationList: List<Translation>? = null
        // A set bit means the parameter was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id needs no mask bit because it has no default. An explicit null throws
                // unexpectedNull here, and absence throws missingProperty after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    translationList = translationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 0x2 and 0x4 cleared, so both optional keys appeared and the plain
        // constructor is enough.
        if (mask0 == -7) {
            return AnnotationTopic(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                translationList
            )
        }
        // Defaults are applied through the synthetic constructor
        val localConstructor: Constructor<AnnotationTopic> = this.constructorRef
            ?: AnnotationTopic::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // If name is present but translations is absent, mask0 is -3 with bit 0x4 still set, so
        // the defaults constructor supplies the empty-list default for translations.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            translationList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, topic: AnnotationTopic?) {
        if (topic == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // translations is written through the list adapter Moshi supplied for Translation.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, topic.id)
        writer.name("name")
        stringAdapter.toJson(writer, topic.name)
        writer.name("translations")
        translationsAdapter.toJson(writer, topic.translations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnotationTopic)"
}
