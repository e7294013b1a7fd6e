/*
 * Converts one CPD data record between a JSON object and CpdResponse.Data. Reading makes a single
 * pass over the object's keys and stores each recognised value in a nullable local. It builds the
 * Data only after the closing brace has been consumed. All String properties share one adapter and
 * all Int properties share another, while the nested accessControl and sponsor objects go to
 * adapters that the Moshi instance supplies for those types. Writing emits every property under
 * the same key it is read from, so fromJson can read back what toJson writes.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CpdResponse.Data>() {
    /**
     * Each key's position here is the branch number used in fromJson, so "description" at index 10
     * lands in branch 10. Inserting or reordering a key without renumbering the branches would
     * store values in the wrong properties.
     */
    private val options: Options = Options.of(
      "accessControl", "authorDescription", "authorName", "beginAt", "country", "createdAt",
      "displayPhoto", "displayPriority", "endAt", "excerpt", "description", "groupDetailsId", "id",
      "ownerId", "parentModuleId", "sponsorVideoUrl", "status", "title", "type", "viewUrl",
      "sponsor"
    )

    private val accessControlAdapter: JsonAdapter<CpdResponse.Data.AccessControl> =
      moshi.adapter(CpdResponse.Data.AccessControl::class.java, emptySet(), "accessControl")

    /**
     * The name argument is the property passed to the lookup, but this single adapter then serves
     * every String property, fourteen in all.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authorDescription")

    /**
     * Uses the boxed Integer type to match the nullable Int properties, and is shared by all five
     * of them.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "displayPriority")

    private val sponsorAdapter: JsonAdapter<CpdResponse.Data.Sponsor> =
      moshi.adapter(CpdResponse.Data.Sponsor::class.java, emptySet(), "sponsor")

    /**
     * The reader must be positioned at the start of an object, otherwise beginObject throws before
     * any field is read.
     */
    override fun fromJson(reader: JsonReader): CpdResponse.Data {
        reader.beginObject()
        // Every property starts as null and stays null when its key is absent. For example, an
        // object holding only an id of 7 yields a Data with id = 7 and every other property null.
        var accessControl: CpdResponse.Data.AccessControl? = null
        var authorDescription: String? = null
        var authorName: String? = null
        var beginAt: String? = null
        var country: String? = null
        var createdAt: String? = null
        var displayPhoto: String? = null
        var displayPriority: Int? = null
        var endAt: String? = null
        var excerpt: String? = null
        var description: String? = null
        var groupDetailsId: Int? = null
        var id: Int? = null
        var ownerId: Int? = null
        var parentModuleId: Int? = null
        var sponsorVideoUrl: String? = null
        var status: String? = null
        var title: String? = null
        var type: String? = null
        var viewUrl: String? = null
        var sponsor: CpdResponse.Data.Sponsor? = null
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options. A key that
            // appears twice is read twice, and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> accessControl = accessControlAdapter.fromJson(reader)
                1 -> authorDescription = stringAdapter.fromJson(reader)
                2 -> authorName = stringAdapter.fromJson(reader)
                3 -> beginAt = stringAdapter.fromJson(reader)
                4 -> country = stringAdapter.fromJson(reader)
                5 -> createdAt = stringAdapter.fromJson(reader)
                6 -> displayPhoto = stringAdapter.fromJson(reader)
                7 -> displayPriority = integerAdapter.fromJson(reader)
                8 -> endAt = stringAdapter.fromJson(reader)
                9 -> excerpt = stringAdapter.fromJson(reader)
                10 -> description = stringAdapter.fromJson(reader)
                11 -> groupDetailsId = integerAdapter.fromJson(reader)
                12 -> id = integerAdapter.fromJson(reader)
                13 -> ownerId = integerAdapter.fromJson(reader)
                14 -> parentModuleId = integerAdapter.fromJson(reader)
                15 -> sponsorVideoUrl = stringAdapter.fromJson(reader)
                16 -> status = stringAdapter.fromJson(reader)
                17 -> title = stringAdapter.fromJson(reader)
                18 -> type = stringAdapter.fromJson(reader)
                19 -> viewUrl = stringAdapter.fromJson(reader)
                20 -> sponsor = sponsorAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming the name. Both
                    // the name and its whole value, nested or not, must therefore be skipped to
                    // keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only once hasNext reports no more keys, and consumes the object's closing brace.
        reader.endObject()
        // Nothing is checked for presence, so the constructor receives whatever was read, nulls
        // included.
        return CpdResponse.Data(
            accessControl = accessControl,
            authorDescription = authorDescription,
            authorName = authorName,
            beginAt = beginAt,
            country = country,
            createdAt = createdAt,
            displayPhoto = displayPhoto,
            displayPriority = displayPriority,
            endAt = endAt,
            excerpt = excerpt,
            description = description,
            groupDetailsId = groupDetailsId,
            id = id,
            ownerId = ownerId,
            parentModuleId = parentModuleId,
            sponsorVideoUrl = sponsorVideoUrl,
            status = status,
            title = title,
            type = type,
            viewUrl = viewUrl,
            sponsor = sponsor
        )
    }

    /**
     * A null value_ is rejected with an exception rather than written, so callers that need null
     * output must use the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: CpdResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessControl")
        accessControlAdapter.toJson(writer, value_.accessControl)
        writer.name("authorDescription")
        stringAdapter.toJson(writer, value_.authorDescription)
        writer.name("authorName")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("beginAt")
        stringAdapter.toJson(writer, value_.beginAt)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("displayPhoto")
        stringAdapter.toJson(writer, value_.displayPhoto)
        writer.name("displayPriority")
        integerAdapter.toJson(writer, value_.displayPriority)
        writer.name("endAt")
        stringAdapter.toJson(writer, value_.endAt)
        writer.name("excerpt")
        stringAdapter.toJson(writer, value_.excerpt)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("groupDetailsId")
        integerAdapter.toJson(writer, value_.groupDetailsId)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("ownerId")
        integerAdapter.toJson(writer, value_.ownerId)
        writer.name("parentModuleId")
        integerAdapter.toJson(writer, value_.parentModuleId)
        writer.name("sponsorVideoUrl")
        stringAdapter.toJson(writer, value_.sponsorVideoUrl)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("viewUrl")
        stringAdapter.toJson(writer, value_.viewUrl)
        writer.name("sponsor")
        sponsorAdapter.toJson(writer, value_.sponsor)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; 44 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CpdResponse.Data").append(')') }
}
