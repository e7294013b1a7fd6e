/*
 * Converts DiscussionDescription objects to and from JSON with a required rawText string and an
 * optional list of DiscussionAnnotation, whose elements go through the list adapter Moshi builds
 * for that element type. Reading fails if rawText is missing or null. It uses a bitmask to learn
 * whether annotations appeared: if so, the plain constructor runs; if not, a defaults constructor
 * found by reflection and cached after first use supplies the default for annotations. Writing
 * emits both fields in order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscussionDescriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscussionDescription>() {
    /**
     * Indices 0 and 1 here must match the when branches and mask bit 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rawText", "annotations")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rawText")
    private val annotationsAdapter: JsonAdapter<List<DiscussionAnnotation>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DiscussionAnnotation::class.java,
            ),
            emptySet(),
            "annotations",
        )

    @Volatile
    private var constructorRef: Constructor<DiscussionDescription>? = null

    override fun fromJson(reader: JsonReader): DiscussionDescription {
        var rawText: String? = null
        var annotations: List<DiscussionAnnotation>? = null
        // A cleared bit marks a property read from JSON; properties whose bit stays set take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // rawText has no mask bit because it has no default, so a JSON null fails here at
                // once and a missing rawText is caught after the loop.
                0 ->
                    rawText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rawText", "rawText", reader)

                1 -> {
                    // The bit is cleared even for an explicit null, so "annotations": null yields
                    // null rather than the default.
                    annotations = annotationsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with only bit 1 cleared, meaning annotations was present; when it is absent the
        // mask stays -1 and the reflective path runs.
        if (mask0 == -3) {
            return DiscussionDescription(
                rawText = rawText ?: throw Util.missingProperty("rawText", "rawText", reader),
                annotations = annotations,
            )
        }
        val localConstructor: Constructor<DiscussionDescription> =
            this.constructorRef ?: DiscussionDescription::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // rawText is still required on this path, and mask0 followed by the null marker fill the
        // two trailing constructor parameters.
        return localConstructor.newInstance(
            rawText ?: throw Util.missingProperty("rawText", "rawText", reader),
            annotations,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        description: DiscussionDescription?,
    ) {
        // A null description throws instead of producing JSON null; wrap the adapter with
        // nullSafe() to write null.
        if (description == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        stringAdapter.toJson(writer, description.rawText)
        writer.name("annotations")
        annotationsAdapter.toJson(writer, description.annotations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscussionDescription)"
}
