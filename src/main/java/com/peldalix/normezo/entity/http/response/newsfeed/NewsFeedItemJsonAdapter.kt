/*
 * Converts NewsFeedItem objects to and from JSON objects with Moshi. Delegate adapters are built
 * once, one per property type, from the supplied Moshi instance and are reused in both directions.
 * Some of them serve several keys, such as nullableStringAdapter and the boolean adapters. Reading
 * walks the object key by key and records in a bit mask which parameters were read. It then calls
 * NewsFeedItem's Kotlin defaults constructor, found once by reflection and cached, so parameters
 * whose bit stays set take the class's own default values. Writing emits every property in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFeedItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewsFeedItem>() {

    /**
     * Key order is significant: selectName returns the index of the matched key, and the when
     * branches 0 to 17 in fromJson depend on this exact order, so inserting a key means
     * renumbering both the branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user",
        "type",
        "caption",
        "mediaItems",
        "link",
        "postStats",
        "shared",
        "job",
        "discussion",
        "createdAt",
        "publishedAt",
        "isLiked",
        "isFollowed",
        "isPinned",
        "trackImpressionsUntil",
        "isPostBeingTracked",
        "comments"
    )

    /**
     * The trailing string is the field name Moshi reports in error messages about this adapter; id
     * is the only key that uses this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )

    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java, emptySet(),
        "user"
    )

    /**
     * This one adapter is shared by type, createdAt, publishedAt and trackImpressionsUntil, for
     * both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val captionAdapter: JsonAdapter<Caption> = moshi.adapter(
        Caption::class.java, emptySet(),
        "caption"
    )

    private val listOfMediaItemAdapter: JsonAdapter<List<MediaItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MediaItem::class.java
        ),
        emptySet(), "mediaItems"
    )

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(
        Link::class.java, emptySet(),
        "link"
    )

    private val postStatsAdapter: JsonAdapter<PostStats> = moshi.adapter(
        PostStats::class.java, emptySet(),
        "postStats"
    )

    /**
     * The shared key holds a nested NewsFeedItem, so reading it goes through an adapter for this
     * same type, and the nesting depth follows the JSON.
     */
    private val nullableNewsFeedItemAdapter: JsonAdapter<NewsFeedItem?> = moshi.adapter(
        NewsFeedItem::class.java, emptySet(),
        "shared"
    )

    private val nullableJobAdapter: JsonAdapter<GetJobsResponse.Job?> = moshi.adapter(
        GetJobsResponse.Job::class.java, emptySet(),
        "job"
    )

    private val nullableDiscussionAdapter: JsonAdapter<Discussion?> = moshi.adapter(
        Discussion::class.java, emptySet(),
        "discussion"
    )

    /**
     * Boolean::class.javaPrimitiveType is the JVM primitive boolean; isLiked and isFollowed both
     * go through this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "isLiked"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPinned")

    private val nullableListOfCommentAdapter: JsonAdapter<List<NewsFeedItem.Comment>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NewsFeedItem.Comment::class.java
            ),
            emptySet(), "comments"
        )

    @Volatile
    private var constructorRef: Constructor<NewsFeedItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsFeedItem)"
    }

    /**
     * Consumes exactly one JSON object. Unknown keys are skipped, and id and user throw a
     * JsonDataException when absent or null. Other non-null keys such as caption throw only when
     * they are explicitly null.
     */
    override fun fromJson(reader: JsonReader): NewsFeedItem {
        var id: Int? = null
        var user: User? = null
        var type: String? = null
        var caption: Caption? = null
        var mediaItems: List<MediaItem>? = null
        var link: Link? = null
        var postStats: PostStats? = null
        var shared: NewsFeedItem? = null
        var job: GetJobsResponse.Job? = null
        var discussion: Discussion? = null
        var createdAt: String? = null
        var publishedAt: String? = null
        // false is only a placeholder; the constructor uses it only if bit 12 (or 13 for
        // isFollowed) has been cleared by reading the key.
        var isLiked: Boolean = false
        var isFollowed: Boolean = false
        var isPinned: Boolean? = null
        var trackImpressionsUntil: String? = null
        var isPostBeingTracked: Boolean? = null
        var comments: List<NewsFeedItem.Comment>? = null
        // A set bit i means constructor parameter i takes its default. Starting at -1 sets all 32
        // bits, and reading a key clears its bit. Example: reading only id, user and caption
        // clears bit 3 with 0xfffffff7, leaving mask0 equal to -9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null id fails here with unexpectedNull, while an absent id is
                    // caught after the loop by missingProperty; id and user clear no bit because
                    // they always receive a real value or throw first.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user", "user",
                        reader
                    )
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Nullable keys accept an explicit JSON null. Reading the key still clears bit
                    // 2, so a JSON null replaces the class default with null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    caption = captionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "caption",
                        "caption", reader
                    )
                    // An absent caption leaves null in the local but bit 3 set, so the constructor
                    // ignores that null and uses the declared default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    mediaItems = listOfMediaItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mediaItems", "mediaItems",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    link = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    postStats = postStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postStats",
                        "postStats", reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    shared = nullableNewsFeedItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    job = nullableJobAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    discussion = nullableDiscussionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    publishedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLiked", "isLiked",
                        reader
                    )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    isFollowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFollowed",
                        "isFollowed", reader
                    )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isPinned = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    trackImpressionsUntil = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    isPostBeingTracked = nullableBooleanAdapter.fromJson(reader)
                }
                17 -> {
                    comments = nullableListOfCommentAdapter.fromJson(reader)
                    // comments is parameter index 17, so its mask 0xfffdffff clears bit 17 (value
                    // 131072).
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        // Closing the object here leaves the reader just past this item, where an enclosing
        // adapter, such as one for a list or for a parent's shared key, expects it.
        reader.endObject()

        // The synthetic defaults constructor is looked up once and cached.
        var constructor: Constructor<NewsFeedItem>? = this.constructorRef

        // The parameter list is the 18 property types followed by an Int mask and the
        // DefaultConstructorMarker type, the shape Kotlin gives a constructor with default
        // arguments; any type mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        // Boolean::class.java resolves to primitive boolean for isLiked and isFollowed, while
        // javaObjectType selects java.lang.Boolean for the nullable isPinned and
        // isPostBeingTracked.
        if (constructor == null) {
            constructor = NewsFeedItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                User::class.java,
                String::class.java,
                Caption::class.java,
                List::class.java,
                Link::class.java,
                PostStats::class.java,
                NewsFeedItem::class.java,
                GetJobsResponse.Job::class.java,
                Discussion::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor

        }

        // Arguments follow declaration order, then mask0, then null for the marker parameter. The
        // Elvis checks run here, so a missing id or user throws before any instance is created.
        return constructor!!.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            type,
            caption ,
            mediaItems ,
            link,
            postStats,
            shared,
            job,
            discussion,
            createdAt,
            publishedAt,
            isLiked ,
            isFollowed ,
            isPinned,
            trackImpressionsUntil,
            isPostBeingTracked,
            comments,
            mask0,  /*DefaultConstructorMarker*/
            null
        )
    }

    /**
     * Callers that need to write null must wrap this adapter with nullSafe(), which handles null
     * before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: NewsFeedItem?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys go out in constructor order. Whether null-valued keys such as link appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("caption")
        captionAdapter.toJson(writer, value.caption)
        writer.name("mediaItems")
        listOfMediaItemAdapter.toJson(writer, value.mediaItems)
        writer.name("link")
        nullableLinkAdapter.toJson(writer, value.link)
        writer.name("postStats")
        postStatsAdapter.toJson(writer, value.postStats)
        writer.name("shared")
        nullableNewsFeedItemAdapter.toJson(writer, value.shared)
        writer.name("job")
        nullableJobAdapter.toJson(writer, value.job)
        writer.name("discussion")
        nullableDiscussionAdapter.toJson(writer, value.discussion)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("publishedAt")
        nullableStringAdapter.toJson(writer, value.publishedAt)
        writer.name("isLiked")
        booleanAdapter.toJson(writer, value.isLiked)
        writer.name("isFollowed")
        booleanAdapter.toJson(writer, value.isFollowed)
        writer.name("isPinned")
        nullableBooleanAdapter.toJson(writer, value.isPinned)
        writer.name("trackImpressionsUntil")
        nullableStringAdapter.toJson(writer, value.trackImpressionsUntil)
        writer.name("isPostBeingTracked")
        nullableBooleanAdapter.toJson(writer, value.isPostBeingTracked)
        writer.name("comments")
        nullableListOfCommentAdapter.toJson(writer, value.comments)
        writer.endObject()
    }
}
