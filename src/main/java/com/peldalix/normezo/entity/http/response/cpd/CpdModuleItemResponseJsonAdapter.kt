/*
 * Converts a CPD module item between JSON and CpdModuleItemResponse using adapters looked up once
 * from the Moshi instance passed to the constructor. fromJson matches each incoming key against
 * the options table and hands the value to the adapter for that property's type. It keeps each
 * result in a local until the object closes, then builds the response. toJson walks the same
 * sixteen properties in the same order. Only id is required: reading fails without it, while every
 * other property may be absent or null.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
class CpdModuleItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleItemResponse>() {
    /**
     * A name's position in this list is the number selectName returns, so the when branches in
     * fromJson depend on this order. Inserting a name shifts every later index, and the branches
     * must be renumbered to match. A key that is not listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "excerpt",
            "group",
            "description",
            "authorName",
            "authorDescription",
            "beginAt",
            "endAt",
            "displayPriority",
            "sponsor",
            "pointsEarned",
            "points",
            "displayPhoto",
            "webView",
            "packages",
        )

    /**
     * Looked up with the primitive int class, unlike displayPriority below, so this adapter serves
     * the non-null id. The last argument only labels the field in Moshi's lookup messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    /**
     * One String adapter serves title, excerpt, description, authorName, authorDescription,
     * beginAt and endAt in both directions. Its title label does not limit where it is used.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * The group, sponsor, points, displayPhoto, webView and packages adapters come from the same
     * Moshi instance, so how they read and write, including on null, is set by whatever Moshi
     * resolves for each type.
     */
    private val groupAdapter: JsonAdapter<CpdModuleItemResponse.Group?> = moshi.adapter(
        CpdModuleItemResponse.Group::class.java,
        emptySet(),
        "group",
    )

    /**
     * Boxed Integer lookup, so a JSON null here reads back as null, whereas the primitive id
     * adapter would fail on it.
     */
    private val displayPriorityAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "displayPriority",
        )

    private val sponsorAdapter: JsonAdapter<CpdModuleItemResponse.Sponsor?> =
        moshi.adapter(
            CpdModuleItemResponse.Sponsor::class.java,
            emptySet(),
            "sponsor",
        )

    /**
     * Boxed Double, so fractional values such as 2.5 are kept and null is allowed.
     */
    private val pointsEarnedAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "pointsEarned",
        )

    private val pointsAdapter: JsonAdapter<CpdModuleItemResponse.Points?> =
        moshi.adapter(
            CpdModuleItemResponse.Points::class.java,
            emptySet(),
            "points",
        )

    private val displayPhotoAdapter: JsonAdapter<CpdModuleItemResponse.DisplayPhoto?> =
        moshi.adapter(
            CpdModuleItemResponse.DisplayPhoto::class.java,
            emptySet(),
            "displayPhoto",
        )

    private val webViewAdapter: JsonAdapter<CpdModuleItemResponse.WebView?> =
        moshi.adapter(
            CpdModuleItemResponse.WebView::class.java,
            emptySet(),
            "webView",
        )

    /**
     * Built from the parameterized List<Packages> type so that Moshi returns a list adapter that
     * reads each array element as Packages.
     */
    private val packagesListAdapter: JsonAdapter<List<CpdModuleItemResponse.Packages>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CpdModuleItemResponse.Packages::class.java,
            ),
            emptySet(),
            "packages",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse)"

    /**
     * Every property starts as null, so after the loop a null means the key never appeared or
     * carried null. Keys may come in any order, and a repeated key overwrites the earlier value.
     * Example: {"id":4,"title":"A","extra":[1]} gives id 4 and title A, leaves everything else
     * null and skips extra.
     */
    override fun fromJson(reader: JsonReader): CpdModuleItemResponse {
        var id: Int? = null
        var title: String? = null
        var excerpt: String? = null
        var group: CpdModuleItemResponse.Group? = null
        var description: String? = null
        var authorName: String? = null
        var authorDescription: String? = null
        var beginAt: String? = null
        var endAt: String? = null
        var displayPriority: Int? = null
        var sponsor: CpdModuleItemResponse.Sponsor? = null
        var pointsEarned: Double? = null
        var points: CpdModuleItemResponse.Points? = null
        var displayPhoto: CpdModuleItemResponse.DisplayPhoto? = null
        var webView: CpdModuleItemResponse.WebView? = null
        var packages: List<CpdModuleItemResponse.Packages>? = null

        // beginObject throws unless the next token opens an object, so an array or a bare value
        // never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is turned into a JsonDataException that names id and the
                    // reader path.
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader)
                }

                2 -> {
                    excerpt =
                        stringAdapter.fromJson(reader)
                }

                3 -> {
                    group =
                        groupAdapter.fromJson(reader)
                }

                4 -> {
                    description =
                        stringAdapter.fromJson(reader)
                }

                5 -> {
                    authorName =
                        stringAdapter.fromJson(reader)
                }

                6 -> {
                    authorDescription =
                        stringAdapter.fromJson(reader)
                }

                7 -> {
                    beginAt =
                        stringAdapter.fromJson(reader)
                }

                8 -> {
                    endAt =
                        stringAdapter.fromJson(reader)
                }

                9 -> {
                    displayPriority =
                        displayPriorityAdapter.fromJson(reader)
                }

                10 -> {
                    sponsor =
                        sponsorAdapter.fromJson(reader)
                }

                11 -> {
                    pointsEarned =
                        pointsEarnedAdapter.fromJson(reader)
                }

                12 -> {
                    points =
                        pointsAdapter.fromJson(reader)
                }

                13 -> {
                    displayPhoto =
                        displayPhotoAdapter.fromJson(reader)
                }

                14 -> {
                    webView =
                        webViewAdapter.fromJson(reader)
                }

                15 -> {
                    packages =
                        packagesListAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped before
                    // its value. skipValue also discards a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader is positioned after this object for any
        // enclosing adapter.
        reader.endObject()
        // id is the only argument checked here. An object that never had an id key, for example
        // {"title":"A"}, fails with missingProperty, while every other absent key passes through
        // as null.
        return CpdModuleItemResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title,
            excerpt = excerpt,
            group = group,
            description = description,
            authorName = authorName,
            authorDescription = authorDescription,
            beginAt = beginAt,
            endAt = endAt,
            displayPriority = displayPriority,
            sponsor = sponsor,
            pointsEarned = pointsEarned,
            points = points,
            displayPhoto = displayPhoto,
            webView = webView,
            packages = packages,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CpdModuleItemResponse?,
    ) {
        // A null root value is rejected. Callers that need null output wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // One name is written per property, in the same order as the options list, including
        // properties whose value is null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("excerpt")
        stringAdapter.toJson(writer, value.excerpt)
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("authorName")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("authorDescription")
        stringAdapter.toJson(writer, value.authorDescription)
        writer.name("beginAt")
        stringAdapter.toJson(writer, value.beginAt)
        writer.name("endAt")
        stringAdapter.toJson(writer, value.endAt)
        writer.name("displayPriority")
        displayPriorityAdapter.toJson(writer, value.displayPriority)
        writer.name("sponsor")
        sponsorAdapter.toJson(writer, value.sponsor)
        writer.name("pointsEarned")
        pointsEarnedAdapter.toJson(writer, value.pointsEarned)
        writer.name("points")
        pointsAdapter.toJson(writer, value.points)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("webView")
        webViewAdapter.toJson(writer, value.webView)
        writer.name("packages")
        packagesListAdapter.toJson(writer, value.packages)
        writer.endObject()
    }
}
