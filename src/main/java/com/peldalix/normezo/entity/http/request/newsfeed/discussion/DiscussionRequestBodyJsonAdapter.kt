/*
 * Converts DiscussionRequestBody objects to and from JSON with five required fields: title,
 * displayPhotos, isAnonymous, publishedAt and a nested description. No field has a default, so
 * reading needs no bitmask or reflection. Each value is read into a local, a JSON null fails at
 * once, and once the object closes any field still unset fails as missing. Writing emits the five
 * fields in a fixed order and hands the photo list and the description to adapters resolved from
 * the Moshi instance.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.peldalix.normezo.entity.http.response.newsfeed.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscussionRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscussionRequestBody>() {
    /**
     * Order here defines the indices 0 to 4 that the when in fromJson switches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "displayPhotos",
            "isAnonymous",
            "publishedAt",
            "description",
        )

    /**
     * Shared by title and publishedAt; publishedAt is read as a plain string, with no format check
     * here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val displayPhotosAdapter: JsonAdapter<List<DisplayPhoto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DisplayPhoto::class.java,
            ),
            emptySet(),
            "displayPhotos",
        )
    /**
     * Requested for the primitive boolean type, which matches the non-null isAnonymous property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAnonymous")
    /**
     * Nested description objects are parsed by whichever adapter this Moshi returns for
     * DiscussionDescription.
     */
    private val descriptionAdapter: JsonAdapter<DiscussionDescription> =
        moshi.adapter(
            DiscussionDescription::class.java,
            emptySet(),
            "description",
        )

    override fun fromJson(reader: JsonReader): DiscussionRequestBody {
        var title: String? = null
        var displayPhotos: List<DisplayPhoto>? = null
        var isAnonymous: Boolean? = null
        var publishedAt: String? = null
        var description: DiscussionDescription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key repeated in the input overwrites its earlier value, because each branch
                // simply reassigns its local.
                0 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                1 ->
                    displayPhotos =
                        displayPhotosAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayPhotos", "displayPhotos", reader)

                2 ->
                    isAnonymous =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isAnonymous", "isAnonymous", reader)

                3 ->
                    publishedAt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)

                4 ->
                    description =
                        descriptionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
            }
        }
        reader.endObject()
        // Missing fields are checked in this order, so when several are absent the error names the
        // first one; for example, input with only title fails on displayPhotos.
        return DiscussionRequestBody(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            displayPhotos =
                displayPhotos ?: throw Util.missingProperty(
                    "displayPhotos",
                    "displayPhotos",
                    reader,
                ),
            isAnonymous =
                isAnonymous ?: throw Util.missingProperty(
                    "isAnonymous",
                    "isAnonymous",
                    reader,
                ),
            publishedAt =
                publishedAt ?: throw Util.missingProperty(
                    "publishedAt",
                    "publishedAt",
                    reader,
                ),
            description =
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        body: DiscussionRequestBody?,
    ) {
        // A null body throws instead of producing JSON null; wrap the adapter with nullSafe() to
        // write null.
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order as the options list.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, body.title)
        writer.name("displayPhotos")
        displayPhotosAdapter.toJson(writer, body.displayPhotos)
        writer.name("isAnonymous")
        booleanAdapter.toJson(writer, body.isAnonymous)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, body.publishedAt)
        writer.name("description")
        descriptionAdapter.toJson(writer, body.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscussionRequestBody)"
}
