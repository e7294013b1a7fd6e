/*
 * Converts news feed items between JSON and NewsFeedItemResponse with Moshi. fromJson matches each
 * object key against a fixed name table and hands the value to an adapter for that property's
 * type. The adapters are fetched from Moshi once, when this adapter is built. It also keeps a bit
 * mask of which properties with defaults were present, and the mask decides whether the item is
 * built through the primary constructor or through a defaults-aware constructor that is found by
 * reflection and cached. toJson writes the properties back under the same names and in the same
 * order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse.Comment
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse.Group
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.ReactionResponse

import java.lang.reflect.Constructor

class NewsFeedItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsFeedItemResponse>() {
    /**
     * A name's index here is also its bit in the mask and its place in the constructor argument
     * list. For example, "isLiked" is index 12 and clears bit 4096 (1 shl 12), so reordering these
     * names would misplace values and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "type", "caption",
        "mediaItems", "link", "postStats", "shared", "job", "discussion", "createdAt", "publishedAt",
        "isLiked", "isFollowed", "isPinned", "trackImpressionsUntil", "isPostBeingTracked", "comments",
        "myReactions", "group")
    /**
     * Each adapter is resolved once, here, and reused for every read and write, so parsing does no
     * further adapter lookups.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    /**
     * Shared by the four string properties type, createdAt, publishedAt and trackImpressionsUntil;
     * a JSON null is passed through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")
    private val captionAdapter: JsonAdapter<Caption> = moshi.adapter(Caption::class.java,
        emptySet(), "caption")
    private val listMediaItemAdapter: JsonAdapter<List<MediaItem>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, MediaItem::class.java), emptySet(), "mediaItems")
    private val nullableLinkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java,
        emptySet(), "link")
    private val postStatsAdapter: JsonAdapter<PostStats> = moshi.adapter(PostStats::class.java,
        emptySet(), "postStats")
    /**
     * Asks Moshi for an adapter of this same item type, so a nested "shared" item is parsed and
     * written with the same rules, recursively.
     */
    private val nullableNewsFeedItemResponseAdapter:
            JsonAdapter<NewsFeedItemResponse> = moshi.adapter(NewsFeedItemResponse::class.java,
        emptySet(), "shared")
    private val nullableJobAdapter: JsonAdapter<GetJobsResponse.Job> = moshi.adapter(
        GetJobsResponse.Job::class.java, emptySet(), "job")
    private val nullableDiscussionAdapter: JsonAdapter<Discussion> = moshi.adapter(
        Discussion::class.java, emptySet(), "discussion")
    /**
     * Boolean::class.java is the primitive type, so this adapter backs the non-null isLiked and
     * isFollowed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isLiked")
    /**
     * javaObjectType selects the boxed Boolean, which lets isPinned and isPostBeingTracked hold
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isPinned")
    private val nullableListCommentAdapter: JsonAdapter<List<Comment>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Comment::class.java), emptySet(), "comments")
    private val reactionsAdapter: JsonAdapter<ReactionResponse> = moshi.adapter(
        ReactionResponse::class.java, emptySet(), "myReactions")
    private val nullableGroupAdapter: JsonAdapter<Group> = moshi.adapter(Group::class.java,
        emptySet(), "group")

    @Volatile
    private var cachedConstructor: Constructor<NewsFeedItemResponse>? = null

    /**
     * Reads exactly one JSON object. A null value for a non-null property throws through
     * Util.unexpectedNull, and a missing id or user throws through Util.missingProperty after the
     * whole object has been read.
     */
    override fun fromJson(reader: JsonReader): NewsFeedItemResponse {
        var id: Int? = null
        var user: User? = null
        var type:String? = null
        var caption: Caption? = null
        var mediaItems: List<MediaItem>? = null
        var link: Link? = null
        var postStats: PostStats? = null
        var shared: NewsFeedItemResponse? = null
        var job: GetJobsResponse.Job? = null
        var discussion: Discussion? = null
        var createdAt: String? = null
        var publishedAt: String? = null
        // These start as false only so the variables are initialised; the mask, not this value,
        // decides whether the constructor default is used instead.
        var isLiked: Boolean = false
        var isFollowed: Boolean = false
        var isPinned: Boolean? = null
        var trackImpressionsUntil: String? = null
        var isPostBeingTracked: Boolean? = null
        var comments: List<Comment>? = null
        var myReactions: ReactionResponse? = null
        var group: Group? = null
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask:Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key and -1 for any other key, so
            // unknown keys in the JSON are tolerated.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id and user clear no bit because they have no default; their presence is
                    // checked through null after the loop.
                    id = (this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader))
                }
                1 -> {
                    user = (this.userAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("user", "user", reader))
                }
                2 -> {
                    type = (this.nullableStringAdapter.fromJson(reader))
                    // The bit is cleared even when the JSON value is null, so an explicit "type":
                    // null reaches the constructor as null and does not fall back to the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null caption throws here, so once its bit is cleared the variable is known
                    // to be non-null.
                    caption = (this.captionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("caption", "caption", reader))
                    mask = mask and 8.inv()
                }
                4 -> {
                    mediaItems = (this.listMediaItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mediaItems", "mediaItems", reader))
                    mask = mask and 16.inv()
                }
                5 ->  {
                    link = this.nullableLinkAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    postStats = (this.postStatsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postStats", "postStats", reader))
                    mask = mask and 64.inv()
                }
                7 -> {
                    shared = this.nullableNewsFeedItemResponseAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    job = (this.nullableJobAdapter.fromJson(reader))
                    mask = mask and 256.inv()
                }
                9 -> {
                    discussion = (this.nullableDiscussionAdapter.fromJson(reader))
                    mask = mask and 512.inv()
                }
                10 -> {
                    createdAt = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    publishedAt = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    isLiked = (this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLiked", "isLiked", reader))
                    mask = mask and 4096.inv()
                }
                13 -> {
                    isFollowed = (this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFollowed", "isFollowed", reader))
                    mask = mask and 8192.inv()
                }
                14 -> {
                    isPinned = (this.nullableBooleanAdapter.fromJson(reader))
                    mask = mask and 16384.inv()
                }
                15 -> {
                    trackImpressionsUntil = (this.nullableStringAdapter.fromJson(reader))
                }
                16 -> {
                   isPostBeingTracked = (this.nullableBooleanAdapter.fromJson(reader))
                }
                17 -> {
                    comments = (this.nullableListCommentAdapter.fromJson(reader))
                    // -131073 is 131072.inv(), which clears bit 17 (comments); the next two
                    // literals clear bits 18 and 19 (1 shl 18 and 1 shl 19) in the same way.
                    mask = mask and -131073
                }
                18 -> {
                    myReactions = (this.reactionsAdapter.fromJson(reader))
                    mask = mask and -262145
                }
                19 -> {
                    group = (this.nullableGroupAdapter.fromJson(reader))
                    mask = mask and -524289
                }
                else -> null
            }
        }
        reader.endObject()
        // -950269 is -1 with bits 2 through 14 (sum 32764) and bits 17 through 19 (sum 917504)
        // cleared, so it matches only when all sixteen of those keys appeared. That is also what
        // makes the casts of caption, mediaItems and postStats hold, because those branches throw
        // on null. If only "group" is missing, for example, the mask is -950269 + 524288 =
        // -425981, which takes the other branch.
        if (mask == -950269) {
            // Every defaulted property was present, so the primary constructor can be used directly.
            return NewsFeedItemResponse(id?: throw Util.missingProperty("id", "id",
                reader), user?: throw Util.missingProperty("user", "user",  reader),
                type, caption as Caption,
                mediaItems as List<MediaItem>, link,
                postStats as PostStats, shared, job, discussion, createdAt, publishedAt,
                isLiked, isFollowed, isPinned, trackImpressionsUntil, isPostBeingTracked, comments,
                    myReactions, group)
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the mask.
            val constructorRef = this.cachedConstructor
                ?: NewsFeedItemResponse::class.java.getDeclaredConstructor(Integer.TYPE,
                    User::class.java, String::class.java, Caption::class.java,
                    List::class.java, Link::class.java, PostStats::class.java,
                    NewsFeedItemResponse::class.java, GetJobsResponse.Job::class.java, Discussion::class.java,
                    String::class.java, String::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                    Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, MutableList::class.java,
                    ReactionResponse::class.java, Group::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // The lookup above must list the primary constructor's parameter types in order,
            // followed by Int and the marker, or getDeclaredConstructor throws
            // NoSuchMethodException. If two threads race on the first call, both find the same
            // constructor, so storing it twice is harmless.
            cachedConstructor = constructorRef
            // The arguments follow the same order, with mask as the last Int so the constructor
            // can tell which properties get defaults, and null in the marker slot.
            return constructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader), user ?: throw Util.missingProperty("user", "user",  reader),
                type, caption, mediaItems, link, postStats, shared, job, discussion, createdAt,
                publishedAt, isLiked, isFollowed, isPinned, trackImpressionsUntil, isPostBeingTracked,
                comments, myReactions, group, mask, null)
        }
    }

    /**
     * Writes every property under the same key that fromJson reads, so output parsed again yields
     * the same values.
     */
    override fun toJson(writer: JsonWriter, value_: NewsFeedItemResponse?) {
        // A null item is rejected rather than written as JSON null; callers that need that go
        // through nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Names are written even for null values; whether a null entry actually appears in the
            // output depends on the writer's serializeNulls setting.
            writer.name("id")
            this.intAdapter.toJson(writer, value_.id)
            writer.name("user")
            this.userAdapter.toJson(writer, value_.user)
            writer.name("type")
            this.nullableStringAdapter.toJson(writer, value_.type)
            writer.name("caption")
            this.captionAdapter.toJson(writer, value_.caption)
            writer.name("mediaItems")
            this.listMediaItemAdapter.toJson(writer, value_.mediaItems)
            writer.name("link")
            this.nullableLinkAdapter.toJson(writer, value_.link)
            writer.name("postStats")
            this.postStatsAdapter.toJson(writer, value_.postStats)
            writer.name("shared")
            // A shared item is written with the adapter for this same type, so nested shares are
            // serialised recursively.
            this.nullableNewsFeedItemResponseAdapter.toJson(writer,
                    value_.shared)
            writer.name("job")
            this.nullableJobAdapter.toJson(writer, value_.job)
            writer.name("discussion")
            this.nullableDiscussionAdapter.toJson(writer, value_.discussion)
            writer.name("createdAt")
            this.nullableStringAdapter.toJson(writer, value_.createdAt)
            writer.name("publishedAt")
            this.nullableStringAdapter.toJson(writer, value_.publishedAt)
            writer.name("isLiked")
            this.booleanAdapter.toJson(writer, value_.isLiked)
            writer.name("isFollowed")
            this.booleanAdapter.toJson(writer, value_.isFollowed)
            writer.name("isPinned")
            this.nullableBooleanAdapter.toJson(writer, value_.isPinned)
            writer.name("trackImpressionsUntil")
            this.nullableStringAdapter.toJson(writer, value_.trackImpressionsUntil)
            writer.name("isPostBeingTracked")
            this.nullableBooleanAdapter.toJson(writer, value_.isPostBeingTracked)
            writer.name("comments")
            this.nullableListCommentAdapter.toJson(writer, value_.comments)
            writer.name("myReactions")
            this.reactionsAdapter.toJson(writer, value_.myReactions)
            writer.name("group")
            this.nullableGroupAdapter.toJson(writer, value_.group)
            writer.endObject()
        }
    }

    /**
     * Fixed label that identifies this adapter when Moshi or the app prints the adapter.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsFeedItemResponse)"
    }

}
