/*
 * Converts between a JSON object and a Discussion for Moshi, routing each of seven keys to a
 * delegate adapter from the Moshi instance. fromJson fills one nullable local per property and
 * clears a mask bit for the properties it tracks. When every tracked key was seen it calls the
 * constructor directly; otherwise it calls the reflective default-argument constructor cached in
 * constructorRef. toJson writes all seven names back in declaration order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DiscussionJsonAdapter(moshi: Moshi) : JsonAdapter<Discussion>() {
    /**
     * Positions 0 to 6 here are the indices fromJson matches on; title and publishedAt share
     * stringAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "description", "user", "displayPhotos",
        "isAnonymous", "publishedAt", "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val descriptionAdapter: JsonAdapter<Description> = moshi.adapter(Description::class.java, emptySet(), "description")

    private val annotationUserAdapter: JsonAdapter<AnnotationUser> = moshi.adapter(AnnotationUser::class.java, emptySet(), "user")

    private val listOfDisplayPhotoAdapter: JsonAdapter<List<DisplayPhoto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisplayPhoto::class.java), emptySet(), "displayPhotos")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAnonymous")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Looked up on first need and reused; volatile makes the stored reference visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<Discussion>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Discussion")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Discussion = reader.run {
        beginObject()
        var title: String? = null
        var description: Description? = null
        var user: AnnotationUser? = null
        var displayPhotos: List<DisplayPhoto>? = null
        var isAnonymous: Boolean? = null
        var publishedAt: String? = null
        var id: Int? = null
        // Bits 0 to 3 track title, description, user and displayPhotos, and bit 6 tracks id; each
        // clears when its key is read, and repeating a key only overwrites the local.
        var mask0 = -1

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // An unknown name is not consumed by selectName, so it and its value are
                    // skipped together.
                    skipName()
                    skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = descriptionAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    user = annotationUserAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    displayPhotos = listOfDisplayPhotoAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // isAnonymous and publishedAt clear no bit, so bits 4 and 5 stay set whatever the
                // input; the all-present value below already has them set.
                4 -> isAnonymous = booleanAdapter.fromJson(this)
                5 -> publishedAt = stringAdapter.fromJson(this)
                6 -> {
                    id = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        endObject()
        when (mask0) {
            // 0xFFFFFFB0 has bits 0 to 3 and 6 cleared. Example: JSON lacking id leaves bit 6 set,
            // so mask0 is 0xFFFFFFF0 and the reflective path is taken.
            0xFFFFFFB0.toInt() -> Discussion(
                title = title,
                description = description,
                user = user,
                displayPhotos = displayPhotos,
                isAnonymous = isAnonymous,
                publishedAt = publishedAt,
                id = id
            )
            else -> {
                // Properties absent from the JSON take their defaults through the synthetic constructor
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    // Parameter types must match the constructor exactly: the seven properties,
                    // then the int mask and the marker; a mismatch makes getDeclaredConstructor
                    // throw NoSuchMethodException.
                    localConstructor = Discussion::class.java.getDeclaredConstructor(
                        String::class.java, Description::class.java, AnnotationUser::class.java,
                        List::class.java, Boolean::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    constructorRef = localConstructor
                }

                localConstructor!!.newInstance(
                    title, description, user, displayPhotos, isAnonymous, publishedAt, id, mask0, null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Discussion?) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe handles null
        // before this is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven names are written on every call, in declaration order, whatever their values.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)

        writer.name("user")
        annotationUserAdapter.toJson(writer, value_.user)

        writer.name("displayPhotos")
        listOfDisplayPhotoAdapter.toJson(writer, value_.displayPhotos)

        writer.name("isAnonymous")
        booleanAdapter.toJson(writer, value_.isAnonymous)

        writer.name("publishedAt")
        stringAdapter.toJson(writer, value_.publishedAt)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
