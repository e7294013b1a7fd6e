/*
 * Converts one module object from the "data" array to CpdModuleResponse.CpdModuleData and back.
 * Fifteen keys are recognised; only "id" is required, and the rest are nullable and handled by
 * shared adapters for strings, numbers, nested objects and the points list. Reading fills one
 * local slot per key, in any input order, and builds the object after the closing brace. Writing
 * emits all fifteen keys in the fixed order of options.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CpdModuleResponse_CpdModuleDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleResponse.CpdModuleData>() {
    /**
     * Each name's position is the index selectName returns and the branch number in fromJson, so
     * reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "excerpt", "group",
        "description", "authorName", "authorDescription", "beginAt", "endAt", "displayPriority",
        "sponsor", "pointsEarned", "points", "displayPhoto", "webView")

    /**
     * Primitive int adapter, used only for the required "id"; nullable integers go through
     * nullableIntAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    /**
     * One string adapter serves title, excerpt, description, authorName, authorDescription,
     * beginAt and endAt. beginAt and endAt are kept as raw strings, with no date parsing here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val groupAdapter: JsonAdapter<CpdModuleResponse.CpdModuleData.Group> = moshi.adapter(CpdModuleResponse.CpdModuleData.Group::class.java, emptySet(), "group")

    /**
     * Boxed Integer adapter, so a JSON null displayPriority is read as null rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "displayPriority")

    private val sponsorAdapter: JsonAdapter<CpdModuleResponse.CpdModuleData.Sponsor?> = moshi.adapter(CpdModuleResponse.CpdModuleData.Sponsor::class.java, emptySet(), "sponsor")

    /**
     * pointsEarned is read as a Double, so both 12 and 12.5 in the JSON are accepted, with 12
     * becoming 12.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsEarned")

    /**
     * Built from the parameterized List type, so each element of the "points" array goes through
     * the Points adapter.
     */
    private val listAdapter: JsonAdapter<List<CpdModuleResponse.CpdModuleData.Points>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CpdModuleResponse.CpdModuleData.Points::class.java), emptySet(), "points")

    private val displayPhotoAdapter: JsonAdapter<CpdModuleResponse.CpdModuleData.DisplayPhoto?> = moshi.adapter(CpdModuleResponse.CpdModuleData.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    private val webViewAdapter: JsonAdapter<CpdModuleResponse.CpdModuleData.WebView?> = moshi.adapter(CpdModuleResponse.CpdModuleData.WebView::class.java, emptySet(), "webView")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData)"

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var excerpt: String? = null
        var group: CpdModuleResponse.CpdModuleData.Group? = null
        var description: String? = null
        var authorName: String? = null
        var authorDescription: String? = null
        var beginAt: String? = null
        var endAt: String? = null
        var displayPriority: Int? = null
        var sponsor: CpdModuleResponse.CpdModuleData.Sponsor? = null
        var pointsEarned: Double? = null
        var points: List<CpdModuleResponse.CpdModuleData.Points>? = null
        var displayPhoto: CpdModuleResponse.CpdModuleData.DisplayPhoto? = null
        var webView: CpdModuleResponse.CpdModuleData.WebView? = null
        // Keys may arrive in any order; a missing key leaves its slot null and a repeated key
        // keeps its last value. For instance, {"title":"T","id":4,"foo":{}} selects 1, 0 and -1
        // and yields an object with id 4, title "T" and every other property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "id" raises a JsonDataException right away.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> excerpt = stringAdapter.fromJson(reader)
                3 -> group = groupAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> authorName = stringAdapter.fromJson(reader)
                6 -> authorDescription = stringAdapter.fromJson(reader)
                7 -> beginAt = stringAdapter.fromJson(reader)
                8 -> endAt = stringAdapter.fromJson(reader)
                9 -> displayPriority = nullableIntAdapter.fromJson(reader)
                10 -> sponsor = sponsorAdapter.fromJson(reader)
                11 -> pointsEarned = doubleAdapter.fromJson(reader)
                12 -> points = listAdapter.fromJson(reader)
                13 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                14 -> webView = webViewAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire unknown value, so values such as {} or nested
                    // arrays do not disturb reading of the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleResponse.CpdModuleData(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                excerpt,
                group,
                description,
                authorName,
                authorDescription,
                beginAt,
                endAt,
                displayPriority,
                sponsor,
                pointsEarned,
                points,
                displayPhoto,
                webView
                )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleResponse.CpdModuleData?) {
        // A null module cannot be written directly; nullSafe() is needed for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order, and the points list is written element by
        // element through listAdapter.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("excerpt")
        stringAdapter.toJson(writer, value_.excerpt)
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("authorName")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("authorDescription")
        stringAdapter.toJson(writer, value_.authorDescription)
        writer.name("beginAt")
        stringAdapter.toJson(writer, value_.beginAt)
        writer.name("endAt")
        stringAdapter.toJson(writer, value_.endAt)
        writer.name("displayPriority")
        nullableIntAdapter.toJson(writer, value_.displayPriority)
        writer.name("sponsor")
        sponsorAdapter.toJson(writer, value_.sponsor)
        writer.name("pointsEarned")
        doubleAdapter.toJson(writer, value_.pointsEarned)
        writer.name("points")
        listAdapter.toJson(writer, value_.points)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("webView")
        webViewAdapter.toJson(writer, value_.webView)
        writer.endObject()
    }
}
