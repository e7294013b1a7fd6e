/*
 * Converts a Job to and from a JSON object with Moshi. fromJson walks the object's keys, turns
 * each known name into an index through options, and lets that index pick the delegate adapter
 * that parses the value. Unknown keys are skipped. Once the object is closed, all fourteen fields
 * must have been seen. toJson writes the same fourteen names in the same order. The delegate
 * adapters are looked up from the Moshi instance when the adapter is constructed, and both
 * directions share them.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JobJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Job>() {

    /**
     * There are two ways a field can fail. An explicit JSON null throws unexpectedNull at once,
     * inside the loop. A key that is absent throws missingProperty only after the whole object has
     * been read. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Job {
        reader.beginObject()
        var id: Int? = null
        var code: String? = null
        var title: String? = null
        var employer: String? = null
        var location: String? = null
        var businessNature: String? = null
        var userTypes: List<String>? = null
        var description: String? = null
        var recruiter: Recruiter? = null
        var organization: Organization? = null
        var photo: Photo? = null
        var thumbnail: com.peldalix.normezo.entity.http.response.newsfeed.post.Thumbnail? = null
        var headline: String? = null
        var publishedAt: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name that is not
            // listed. For example, "title" gives 2 and lands in the title branch.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                3 -> employer = stringAdapter.fromJson(reader) ?: throw unexpectedNull("employer", "employer", reader)
                4 -> location = stringAdapter.fromJson(reader) ?: throw unexpectedNull("location", "location", reader)
                5 -> businessNature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("businessNature", "businessNature", reader)
                6 -> userTypes = userTypesAdapter.fromJson(reader) ?: throw unexpectedNull("userTypes", "userTypes", reader)
                7 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                8 -> recruiter = recruiterAdapter.fromJson(reader) ?: throw unexpectedNull("recruiter", "recruiter", reader)
                9 -> organization = organizationAdapter.fromJson(reader) ?: throw unexpectedNull("organization", "organization", reader)
                10 -> photo = photoAdapter.fromJson(reader) ?: throw unexpectedNull("photo", "photo", reader)
                11 -> thumbnail = thumbnailAdapter.fromJson(reader) ?: throw unexpectedNull("thumbnail", "thumbnail", reader)
                12 -> headline = stringAdapter.fromJson(reader) ?: throw unexpectedNull("headline", "headline", reader)
                13 -> publishedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("publishedAt", "publishedAt", reader)
                -1 -> {
                    // Both the unknown name and its value are consumed, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building the result leaves the reader just after this object,
        // even when the build below throws.
        reader.endObject()

        // Each missing field is reported by its own name. For example, input lacking "photo"
        // parses through the loop without error and then throws here for "photo".
        return Job(
                id = id ?: throw missingProperty("id", "id", reader),
                code = code ?: throw missingProperty("code", "code", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                employer = employer ?: throw missingProperty("employer", "employer", reader),
                location = location ?: throw missingProperty("location", "location", reader),
                businessNature = businessNature ?: throw missingProperty("businessNature", "businessNature", reader),
                userTypes = userTypes ?: throw missingProperty("userTypes", "userTypes", reader),
                description = description ?: throw missingProperty("description", "description", reader),
                recruiter = recruiter ?: throw missingProperty("recruiter", "recruiter", reader),
                organization = organization ?: throw missingProperty("organization", "organization", reader),
                photo = photo ?: throw missingProperty("photo", "photo", reader),
                thumbnail = thumbnail ?: throw missingProperty("thumbnail", "thumbnail", reader),
                headline = headline ?: throw missingProperty("headline", "headline", reader),
                publishedAt = publishedAt ?: throw missingProperty("publishedAt", "publishedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, job: Job?) {
        // A null Job is refused rather than written as JSON null; callers that need nulls must
        // wrap the adapter with nullSafe().
        if (job == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, job.id)
        writer.name("code")
        stringAdapter.toJson(writer, job.code)
        writer.name("title")
        stringAdapter.toJson(writer, job.title)
        writer.name("employer")
        stringAdapter.toJson(writer, job.employer)
        writer.name("location")
        stringAdapter.toJson(writer, job.location)
        writer.name("businessNature")
        stringAdapter.toJson(writer, job.businessNature)
        writer.name("userTypes")
        userTypesAdapter.toJson(writer, job.userTypes)
        writer.name("description")
        stringAdapter.toJson(writer, job.description)
        writer.name("recruiter")
        recruiterAdapter.toJson(writer, job.recruiter)
        writer.name("organization")
        organizationAdapter.toJson(writer, job.organization)
        writer.name("photo")
        photoAdapter.toJson(writer, job.photo)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, job.thumbnail)
        writer.name("headline")
        stringAdapter.toJson(writer, job.headline)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, job.publishedAt)

        writer.endObject()
    }

    /**
     * The order of these names fixes the indices matched in fromJson. Inserting or reordering a
     * name means renumbering the when branches to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title",
            "employer", "location", "businessNature", "userTypes",
            "description", "recruiter", "organization", "photo",
            "thumbnail", "headline", "publishedAt")

    /**
     * The third argument to adapter is the field name Moshi reports if the lookup fails. The
     * primitive int type is requested for id.
     */
    val idAdapter: JsonAdapter<Int> =moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * This single String adapter serves all eight string fields, from code to publishedAt, even
     * though it is labelled "code".
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi resolves a list adapter
     * whose elements are strings.
     */
    val userTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userTypes")
    val recruiterAdapter: JsonAdapter<Recruiter> = moshi.adapter(Recruiter::class.java, emptySet(), "recruiter")
    val organizationAdapter: JsonAdapter<Organization> =moshi.adapter(Organization::class.java, emptySet(), "organization")
    val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(), "photo")
    /**
     * This is the Thumbnail from the post subpackage, written out in full. It is not the
     * same-named Thumbnail in this package that the Link and MediaItem adapters use.
     */
    val thumbnailAdapter: JsonAdapter<com.peldalix.normezo.entity.http.response.newsfeed.post.Thumbnail> = moshi.adapter(com.peldalix.normezo.entity.http.response.newsfeed.post.Thumbnail::class.java, emptySet(), "thumbnail")

    /**
     * Names the adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Job)"

}
