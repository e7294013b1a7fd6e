/*
 * Converts DiscussionTopic objects to and from JSON, requiring id and letting name and
 * translations fall back to the class defaults of null and an empty list when absent. fromJson
 * records in a bitmask which optional fields appeared. With both present it calls the constructor
 * directly; otherwise it passes the mask to a defaults constructor found once by reflection and
 * cached. toJson writes id, name and translations in that order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DiscussionTopic].
 */
class DiscussionTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscussionTopic>() {

    private val options = JsonReader.Options.of("id", "name", "translations")
    /**
     * Int::class.java is the primitive int class, which matches the non-null id.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "name")
    private val translationsAdapter: JsonAdapter<List<Translation>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Translation::class.java),
        kotlin.collections.emptySet(),
        "translations"
    )

    @Volatile
    private var constructorRef: Constructor<DiscussionTopic>? = null

    override fun fromJson(reader: JsonReader): DiscussionTopic {
        var id: Int? = null
        var name: String? = null
        var translations: List<Translation>? = null
        // A cleared bit marks a property read from JSON; properties whose bit stays set take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id has no mask bit because it has no default; a JSON null fails here, and a
                // missing id fails after endObject.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // Bit 2 is cleared even for an explicit null, so "translations": null gives
                    // null rather than the default empty list.
                    translations = translationsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -7 is -1 with bits 1 and 2 cleared, meaning both name and translations were present; for
        // example, {"id":3,"name":"x"} leaves the mask at -3 and takes the reflective path, where
        // translations becomes an empty list.
        if (mask0 == -7) {
            return DiscussionTopic(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                translations = translations
            )
        }
        // The lookup lists primitive int id, name, translations, the int mask and the marker,
        // which is the shape of the defaults constructor; it is looked up on first need and reused
        // through constructorRef.
        val localConstructor: Constructor<DiscussionTopic> =
            this.constructorRef ?: DiscussionTopic::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            translations,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscussionTopic?) {
        // A null topic throws instead of producing JSON null; wrap the adapter with nullSafe() to
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("translations")
        translationsAdapter.toJson(writer, value.translations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscussionTopic)"
}
