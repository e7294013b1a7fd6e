/*
 * Maps one exam attempt, a CpdExamAttemptsResponse.Data, between JSON and Kotlin with Moshi. The
 * constructor fetches four field adapters once: strings, boxed Ints, and the nested Exam and
 * Progress types. fromJson streams the object, sends each key to the matching adapter by its index
 * in the name table, and then builds Data from the twelve collected locals. toJson writes the same
 * twelve keys in table order, so the output key order is fixed whatever the input order was.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdExamAttemptsResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CpdExamAttemptsResponse.Data>() {
    /**
     * Positions 0 to 11 here are the numbers fromJson switches on. If a field is added or moved,
     * keep this list and the when branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "beginAt",
        "createdAt",
        "endAt",
        "exam",
        "id",
        "progress",
        "status",
        "totalCorrect",
        "totalIncorrect",
        "totalPartiallyCorrect",
        "totalResponse",
        "totalScore"
    )

    /**
     * Shared by beginAt, createdAt, endAt and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "beginAt"
    )

    private val examAdapter: JsonAdapter<CpdExamAttemptsResponse.Data.Exam> = moshi.adapter(
        CpdExamAttemptsResponse.Data.Exam::class.java,
        emptySet(),
        "exam"
    )

    /**
     * Shared by id and all five totals; it is boxed, so each of them can be null.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val progressAdapter: JsonAdapter<CpdExamAttemptsResponse.Data.Progress> = moshi.adapter(
        CpdExamAttemptsResponse.Data.Progress::class.java,
        emptySet(),
        "progress"
    )

    override fun fromJson(reader: JsonReader): CpdExamAttemptsResponse.Data {
        // All locals start null, so any key absent from the input becomes a null property. For
        // example, {"id": 7, "status": "done"} yields a Data with id 7, status "done" and the
        // other ten fields null.
        var beginAt: String? = null
        var createdAt: String? = null
        var endAt: String? = null
        var exam: CpdExamAttemptsResponse.Data.Exam? = null
        var id: Int? = null
        var progress: CpdExamAttemptsResponse.Data.Progress? = null
        var status: String? = null
        var totalCorrect: Int? = null
        var totalIncorrect: Int? = null
        var totalPartiallyCorrect: Int? = null
        var totalResponse: Int? = null
        var totalScore: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch order in this when does not matter: -1 is listed first, but it only matches
            // when selectName finds no entry in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> beginAt = stringAdapter.fromJson(reader)
                1 -> createdAt = stringAdapter.fromJson(reader)
                2 -> endAt = stringAdapter.fromJson(reader)
                3 -> exam = examAdapter.fromJson(reader)
                4 -> id = integerAdapter.fromJson(reader)
                5 -> progress = progressAdapter.fromJson(reader)
                6 -> status = stringAdapter.fromJson(reader)
                7 -> totalCorrect = integerAdapter.fromJson(reader)
                8 -> totalIncorrect = integerAdapter.fromJson(reader)
                9 -> totalPartiallyCorrect = integerAdapter.fromJson(reader)
                10 -> totalResponse = integerAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so totalScore 3 followed by
                // totalScore 5 leaves 5.
                11 -> totalScore = integerAdapter.fromJson(reader)
            }
        }
        // endObject expects the loop to have consumed every entry, and the skip branch ensures
        // this for unrecognised keys.
        reader.endObject()

        return CpdExamAttemptsResponse.Data(
            beginAt = beginAt,
            createdAt = createdAt,
            endAt = endAt,
            exam = exam,
            id = id,
            progress = progress,
            status = status,
            totalCorrect = totalCorrect,
            totalIncorrect = totalIncorrect,
            totalPartiallyCorrect = totalPartiallyCorrect,
            totalResponse = totalResponse,
            totalScore = totalScore,
        )
    }

    override fun toJson(writer: JsonWriter, data: CpdExamAttemptsResponse.Data?) {
        // A null Data throws; callers that need null output wrap this adapter in nullSafe().
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("beginAt")
        stringAdapter.toJson(writer, data.beginAt)
        writer.name("createdAt")
        stringAdapter.toJson(writer, data.createdAt)
        writer.name("endAt")
        stringAdapter.toJson(writer, data.endAt)
        writer.name("exam")
        examAdapter.toJson(writer, data.exam)
        writer.name("id")
        integerAdapter.toJson(writer, data.id)
        writer.name("progress")
        progressAdapter.toJson(writer, data.progress)
        writer.name("status")
        stringAdapter.toJson(writer, data.status)
        writer.name("totalCorrect")
        integerAdapter.toJson(writer, data.totalCorrect)
        writer.name("totalIncorrect")
        integerAdapter.toJson(writer, data.totalIncorrect)
        writer.name("totalPartiallyCorrect")
        integerAdapter.toJson(writer, data.totalPartiallyCorrect)
        writer.name("totalResponse")
        integerAdapter.toJson(writer, data.totalResponse)
        writer.name("totalScore")
        integerAdapter.toJson(writer, data.totalScore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdExamAttemptsResponse.Data)"
}
