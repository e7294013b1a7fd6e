/*
 * Converts the Others benefit object between JSON and Kotlin, covering twenty-two keys whose JSON
 * names often differ from the property names, such as "cache" for isCacheable. Four adapters serve
 * all fields by type (string, boolean, int and the nested VersionSupport), so every field of one
 * type reuses the same instance. fromJson gathers values into nullable locals and calls the Others
 * constructor once at the end. toJson writes all twenty-two names in the same order as
 * fieldOptions.
 */
package com.peldalix.normezo.entity.http.response.benefit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OthersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Others>() {
    /**
     * Order matters, because selectName returns a key's position here and fromJson's branches 0 to
     * 21 depend on it. For example, "url_2" at position 4 fills url2, while "url_2_button_label"
     * at 19 fills urlButtonLabel2. Inserting a key in the middle would shift every later branch.
     */
    private val fieldOptions: Options = Options.of("name",
        "title",
        "description",
        "url",
        "url_2",
        "coming_soon",
        "view_type",
        "click_action",
        "display_photo",
        "display_photo_width",
        "display_photo_height",
        "cache",
        "should_validate_network",
        "sponsor",
        "version_support",
        "start_date",
        "end_date",
        "timeout",
        "url_button_label",
        "url_2_button_label",
        "campaign_instruction",
        "campaign_title")

    /**
     * Shared by all seventeen string-typed keys, including the dates and the photo width and
     * height.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Boxed Boolean, so coming_soon, cache and should_validate_network can each stay null when
     * absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isComingSoon")

    /**
     * An absent version_support key leaves versionSupport null. A present object is handed to this
     * adapter, and any exception it throws ends the whole Others read.
     */
    private val versionSupportAdapter: JsonAdapter<VersionSupport?> =
        moshi.adapter<VersionSupport?>(VersionSupport::class.java, emptySet(), "versionSupport")

    /**
     * Boxed Int, so a missing timeout stays null rather than becoming 0.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "timeout")

    public override fun toString(): String = "GeneratedJsonAdapter(Others)"

    /**
     * Reads one JSON object in a single pass. Keys may come in any order, and a repeated key keeps
     * its last value. Any key not in the input leaves its property null, because every local
     * starts as null and reaches the constructor unchanged.
     */
    public override fun fromJson(reader: JsonReader): Others {
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        var url2: String? = null
        var isComingSoon: Boolean? = null
        var viewType: String? = null
        var clickAction: String? = null
        var displayPhoto: String? = null
        // Width and height are kept as strings; a numeric JSON value is still accepted, because
        // JsonReader.nextString returns a number's text form.
        var displayPhotoWidth: String? = null
        var displayPhotoHeight: String? = null
        var isCacheable: Boolean? = null
        var shouldValidateNetwork: Boolean? = null
        var sponsor: String? = null
        var versionSupport: VersionSupport? = null
        var startDate: String? = null
        var endDate: String? = null
        var timeout: Int? = null
        var urlButtonLabel: String? = null
        var urlButtonLabel2: String? = null
        var campaignInstruction: String? = null
        var campaignTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A match returns the key's index in fieldOptions and consumes the name, so each
            // branch only reads the value.
            when (reader.selectName(fieldOptions)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                4 -> url2 = stringAdapter.fromJson(reader)
                5 -> isComingSoon = booleanAdapter.fromJson(reader)
                6 -> viewType = stringAdapter.fromJson(reader)
                7 -> clickAction = stringAdapter.fromJson(reader)
                8 -> displayPhoto = stringAdapter.fromJson(reader)
                9 -> displayPhotoWidth = stringAdapter.fromJson(reader)
                10 -> displayPhotoHeight = stringAdapter.fromJson(reader)
                11 -> isCacheable = booleanAdapter.fromJson(reader)
                12 -> shouldValidateNetwork = booleanAdapter.fromJson(reader)
                13 -> sponsor = stringAdapter.fromJson(reader)
                14 -> versionSupport = versionSupportAdapter.fromJson(reader)
                15 -> startDate = stringAdapter.fromJson(reader)
                16 -> endDate = stringAdapter.fromJson(reader)
                17 -> timeout = integerAdapter.fromJson(reader)
                18 -> urlButtonLabel = stringAdapter.fromJson(reader)
                19 -> urlButtonLabel2 = stringAdapter.fromJson(reader)
                20 -> campaignInstruction = stringAdapter.fromJson(reader)
                21 -> campaignTitle = stringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the key is not in fieldOptions and its name is still pending, so
                    // skipName must come first. skipValue then discards a nested value of any
                    // shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Checks that the closing brace comes next and leaves the reader just past this object,
        // ready for the caller's next token.
        reader.endObject()
        return Others(
            name = name,
            title = title,
            description = description,
            url = url,
            url2 = url2,
            isComingSoon = isComingSoon,
            viewType = viewType,
            clickAction = clickAction,
            displayPhoto = displayPhoto,
            displayPhotoWidth = displayPhotoWidth,
            displayPhotoHeight = displayPhotoHeight,
            isCacheable = isCacheable,
            shouldValidateNetwork = shouldValidateNetwork,
            sponsor = sponsor,
            versionSupport = versionSupport,
            startDate = startDate,
            endDate = endDate,
            timeout = timeout,
            urlButtonLabel = urlButtonLabel,
            urlButtonLabel2 = urlButtonLabel2,
            campaignInstruction = campaignInstruction,
            campaignTitle = campaignTitle
        )
    }

    /**
     * Writes every property under its JSON key, in fieldOptions order, even when the value is
     * null; the writer's serializeNulls setting decides whether null pairs reach the output. A
     * null Others throws instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: Others?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("url_2")
        stringAdapter.toJson(writer, value_.url2)
        writer.name("coming_soon")
        booleanAdapter.toJson(writer, value_.isComingSoon)
        writer.name("view_type")
        stringAdapter.toJson(writer, value_.viewType)
        writer.name("click_action")
        stringAdapter.toJson(writer, value_.clickAction)
        writer.name("display_photo")
        stringAdapter.toJson(writer, value_.displayPhoto)
        writer.name("display_photo_width")
        stringAdapter.toJson(writer, value_.displayPhotoWidth)
        writer.name("display_photo_height")
        stringAdapter.toJson(writer, value_.displayPhotoHeight)
        writer.name("cache")
        booleanAdapter.toJson(writer, value_.isCacheable)
        writer.name("should_validate_network")
        booleanAdapter.toJson(writer, value_.shouldValidateNetwork)
        writer.name("sponsor")
        stringAdapter.toJson(writer, value_.sponsor)
        writer.name("version_support")
        versionSupportAdapter.toJson(writer, value_.versionSupport)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("timeout")
        integerAdapter.toJson(writer, value_.timeout)
        writer.name("url_button_label")
        stringAdapter.toJson(writer, value_.urlButtonLabel)
        writer.name("url_2_button_label")
        stringAdapter.toJson(writer, value_.urlButtonLabel2)
        writer.name("campaign_instruction")
        stringAdapter.toJson(writer, value_.campaignInstruction)
        writer.name("campaign_title")
        stringAdapter.toJson(writer, value_.campaignTitle)
        writer.endObject()
    }
}
