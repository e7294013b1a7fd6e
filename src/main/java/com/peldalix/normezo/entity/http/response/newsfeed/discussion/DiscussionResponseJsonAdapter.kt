/*
 * Converts between JSON objects and DiscussionResponse values for Moshi. fromJson reads the
 * object's keys once and sends each value to the adapter for that field. It then requires
 * isAnonymous, requestStatus and id, while post stays optional. toJson writes the same four keys
 * in a fixed order and hands post to the DiscussionPost adapter from the same Moshi instance.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.discussion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscussionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscussionResponse>() {

    /**
     * The order of names here sets the indexes that selectName returns, so the branches in
     * fromJson must change together with this list.
     */
    private val options = JsonReader.Options.of("isAnonymous", "requestStatus", "id", "post")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.java, emptySet(), "isAnonymous")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "requestStatus")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val discussionPostAdapter = moshi.adapter<DiscussionResponse.DiscussionPost>(DiscussionResponse.DiscussionPost::class.java, emptySet(), "post")

    override fun fromJson(reader: JsonReader): DiscussionResponse? {
        reader.beginObject()
        var isAnonymous: Boolean? = null
        var requestStatus: String? = null
        // Each local starts as null, so after the loop a null means the key never appeared; if a
        // key appears twice, its last value is kept.
        var id: Int? = null
        var post: DiscussionResponse.DiscussionPost? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three required keys is rejected with an exception
                // that names the key, instead of being stored as null.
                0 -> isAnonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAnonymous",
                    "isAnonymous",
                    reader
                )
                1 -> requestStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requestStatus",
                    "requestStatus",
                    reader
                )
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                3 -> post = discussionPostAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, so that the reader lands on
                    // the next key and unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in the order isAnonymous, requestStatus, id, so {"id": 5,
        // "requestStatus": "x"} fails on isAnonymous. A missing post just gives null.
        return DiscussionResponse(
            isAnonymous ?: throw Util.missingProperty("isAnonymous", "isAnonymous", reader),
            requestStatus
                ?: throw Util.missingProperty("requestStatus", "requestStatus", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            post
        )
    }

    /**
     * Keys are written in the order isAnonymous, requestStatus, id, post, whatever order they were
     * read in.
     */
    override fun toJson(writer: JsonWriter, value_: DiscussionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAnonymous")
        booleanAdapter.toJson(writer, value_.isAnonymous)
        writer.name("requestStatus")
        stringAdapter.toJson(writer, value_.requestStatus)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("post")
        discussionPostAdapter.toJson(writer, value_.post)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscussionResponse)"
    }
}
