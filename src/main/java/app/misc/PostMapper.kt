/*
 * Stateless conversions from the feed and job response types to the app's models. toPost builds a
 * Post and uses toComment for its top comments, toJob for an attached job and itself for a shared
 * post. Every user's role passes through roleCode. jobOf is the public route to toJob for job
 * lists, and roleName and mediaTypeName turn stored codes back into names.
 */
package app.misc

import app.content.Comment
import app.content.Discussion
import app.content.Group
import app.content.Job
import app.content.Link
import app.content.Media
import app.content.Mention
import app.content.Post
import app.content.Survey
import app.content.Topic
import app.content.User
import app.model.enums.AccountStatus
import app.model.enums.MentionType
import app.model.enums.ReactionType
import app.model.enums.UserRole
import app.util.AppHelper
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getMyReaction
import org.joda.time.DateTime

/**
 * Maps a feed item of the API (NewsFeedItemResponse) to the app's Post. Missing texts become "",
 * missing counts 0, and a missing date the epoch. Enum-like ints follow app.util.CertStatusMapper
 * (constant n = ordinal n - 1): a role is its UserRole, a media type 1 = video, 2 = photo.
 */
object PostMapper {

    fun toPost(item: NewsFeedItemResponse): Post {
        // Caption annotations feed both the topics and the user mentions below; a caption without
        // annotations gives neither.
        val annotations = item.caption.annotations.orEmpty()
        // Entries without a name are dropped and a missing count becomes 0. If two entries map to
        // the same ReactionType, associate keeps the later count.
        val reactions = item.postStats.reactions?.data.orEmpty()
            .filter { it.name != null }
            .associate { ReactionType.fromValue(it.name) to (it.count ?: 0) }
        // Both of the author's profile picture fields take the display photo URL, and a missing or
        // unknown role name gets NORMAL's code.
        return Post(
            postId = item.id,
            user = User(
                id = item.user.id ?: 0,
                role = roleCode(item.user.role),
                displayName = item.user.name.orEmpty(),
                profilePic = User.ProfilePic(item.user.displayPhoto?.url.orEmpty(), item.user.displayPhoto?.url.orEmpty()),
                verification = AccountStatus.fromValue(item.user.status.orEmpty()),
            ),
            topics = annotations.filter { it.annotationType == MentionType.TOPIC.description && it.topic != null }
                .map { Topic(id = it.topic!!.id, defaultLanguage = it.topic.name.orEmpty()) },
            content = item.caption.rawText.orEmpty(),
            isPinned = item.isPinned ?: false,
            isLiked = item.isLiked,
            isFollowed = item.isFollowed,
            myReaction = item.getMyReaction(),
            reactions = reactions,
            stats = Post.Stats(item.postStats.likes ?: 0, item.postStats.shares ?: 0, item.postStats.comments ?: 0),
            trackImpressionsUntil = item.trackImpressionsUntil?.let { AppHelper.parseDateTime(it) },
            isPostBeingTracked = item.isPostBeingTracked ?: false,
            publishedAt = AppHelper.parseDateTime(item.publishedAt.orEmpty()),
            misc = Post.Misc(item.user.workplacePositionDisplay.orEmpty(), item.user.locationDisplay.orEmpty()),
            job = item.job?.let { toJob(it) },
            link = item.link?.takeIf { it.context != "survey" }?.let {
                // Set only when the link's context is not "survey". A survey link goes to survey
                // below, so at most one of link and survey is set.
                Link(it.title.orEmpty(), it.description.orEmpty(), it.url.orEmpty(), it.thumbnail?.url.orEmpty(),
                    it.context.orEmpty(), it.youtubeId.orEmpty(), it.buttonText.orEmpty(), it.buttonColor.orEmpty())
            },
            media = item.mediaItems.takeIf { it.isNotEmpty() }?.let { items ->
                val mediaItems = items.map {
                    // Height and width pass through as given; the type is 1 for a type starting
                    // with "v" and 2 for any other.
                    Media.Item(it.url.orEmpty(), it.height, it.width, it.thumbnail?.url.orEmpty(), mediaType(it.type))
                }
                // The takeIf above keeps first() away from an empty list. With six items the count
                // is capped at 4, and the whole Media takes the first item's type, so a video
                // followed by photos counts as a video.
                Media(mediaItems, items.size.coerceAtMost(4), mediaItems.first().type)
            },
            survey = item.link?.takeIf { it.context == "survey" }?.let {
                Survey(it.title.orEmpty(), it.description.orEmpty(), it.url.orEmpty(), it.thumbnail?.url.orEmpty(),
                    it.context.orEmpty(), it.youtubeId.orEmpty(), it.buttonText.orEmpty(), it.buttonColor.orEmpty())
            },
            discussion = item.discussion?.let {
                // Only the first display photo is kept; a missing description or anonymity flag
                // gives "" and false.
                Discussion(it.title.orEmpty(), it.displayPhotos?.firstOrNull()?.url.orEmpty(),
                    it.description?.rawText.orEmpty(), it.isAnonymous ?: false)
            },
            shared = item.shared?.let { toPost(it) },
            topComments = item.comments.orEmpty().map { toComment(it) },
            group = item.group?.let {
                // A feed item's group gets the epoch as its creation date, false for joining and 0
                // for privacy. app.mapper's mapToGroup instead reads those values from the
                // response.
                Group(it.id ?: 0, it.name, it.country, it.displayPhoto?.url.orEmpty(), it.displayIcon?.url.orEmpty(),
                    it.about.orEmpty(), it.memberCount ?: 0, DateTime(0L), false, 0)
            },
            mentions = annotations.filter { it.annotationType == MentionType.USER_MENTION.description && it.user != null }
                .map {
                    // The filter has already dropped annotations without a user.
                    val user = it.user!!
                    // A missing id becomes 0, and so do missing positions.
                    Mention(User(id = user.id ?: 0, role = roleCode(user.role), displayName = user.name.orEmpty(),
                        verification = AccountStatus.fromValue(user.status.orEmpty())), it.fromIndex ?: 0, it.toIndex ?: 0)
                },
        )
    }

    /**
     * Maps one of a post's top comments. A comment without a user still gets an author, with id 0,
     * empty names, empty picture URLs and NORMAL's role code.
     */
    private fun toComment(comment: NewsFeedItemResponse.Comment): Comment {
        val user = comment.user
        val author = User(
            id = user?.id ?: 0,
            role = roleCode(user?.role),
            firstName = user?.firstName.orEmpty(),
            lastName = user?.lastName.orEmpty(),
            profilePic = User.ProfilePic(user?.displayPhoto?.url.orEmpty(), user?.displayPhoto?.url.orEmpty()),
            verification = AccountStatus.fromValue(user?.status.orEmpty()),
        )
        // Missing stats give 0 for upvotes, downvotes, votes and comments alike.
        val stats = comment.commentStats
        return Comment(
            id = comment.id ?: 0,
            user = author,
            message = comment.message.orEmpty(),
            stats = Comment.Stats(stats?.upvotes ?: 0, stats?.downvotes ?: 0, stats?.votes ?: 0, stats?.comments ?: 0),
            createdAt = AppHelper.parseDateTime(comment.createdAt.orEmpty()),
            mentions = comment.annotations.orEmpty()
                .filter { it.annotationType == MentionType.USER_MENTION.description && it.user != null }
                .map {
                    // Mention users inside comments carry only an id, a role and a name.
                    Mention(User(id = it.user?.id ?: 0, role = roleCode(it.user?.role), displayName = it.user?.name.orEmpty()),
                        it.fromIndex ?: 0, it.toIndex ?: 0)
                },
        )
    }

    /**
     * Builds the app's Job; myReaction, reactions and isFollowed are always set to null, empty and
     * false here.
     */
    fun toJob(job: GetJobsResponse.Job): Job {
        val recruiter = job.recruiter
        // Location is the response value's toString, or "" when missing. For nature, "Pharmacy"
        // lowercases to index 2 and becomes 3; a name missing from COMPANY_TYPES gives -1, which
        // is raised to 0 and becomes 1.
        return Job(
            id = job.id ?: 0,
            code = job.code.orEmpty(),
            title = job.title.orEmpty(),
            employer = job.employer.orEmpty(),
            location = job.location?.toString().orEmpty(),
            nature = COMPANY_TYPES.indexOf(job.businessNature.orEmpty().lowercase()).coerceAtLeast(0) + 1,
            userTypes = job.userTypes.orEmpty().map { User.UserRole.fromValue(it) },
            description = job.description.orEmpty(),
            recruiter = recruiter?.let {
                // The recruiter's picture gets a single URL; a missing recruiter leaves recruiter
                // null.
                User(id = it.id ?: 0, role = roleCode(it.role), firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(), profilePic = User.ProfilePic(it.displayPhoto?.url.orEmpty()))
            },
            organizationId = job.organization?.id ?: 0,
            photoUrl = job.displayPhoto?.url.orEmpty(),
            publishedAt = AppHelper.parseDateTime(job.publishedAt.orEmpty()),
            thumbnailUrl = job.thumbnail?.url.orEmpty(),
            headline = job.headline.orEmpty(),
            stats = Post.Stats(job.postStats?.likes ?: 0, job.postStats?.shares ?: 0, job.postStats?.comments ?: 0),
            status = AppHelper.purchaseStatusCode(job.status.orEmpty()),
            myReaction = null,
            reactions = emptyMap(),
            isFollowed = false,
        )
    }

    /** The business natures in the order of their codes (1 = hospital, also for unknown ones). */
    private val COMPANY_TYPES = listOf("hospital", "manufacturer", "pharmacy", "distributor", "clinic")

    /** A role name as User keeps it: its UserRole as 1 + ordinal; NORMAL when unknown. */
    fun roleCode(role: String?): Int =
        (UserRole.values().firstOrNull { it.description.equals(role, ignoreCase = true) } ?: UserRole.NORMAL).ordinal + 1

    /** The role name of a role code (roleCode's inverse); "" when the code is none. */
    fun roleName(role: Int): String = UserRole.values().getOrNull(role - 1)?.description.orEmpty()

    /** The name of a media type code (mediaType's inverse): 1 -> "video", else "photo". */
    fun mediaTypeName(type: Int): String = if (type == 1) "video" else "photo"

    /** Media item type: 1 = video, 2 = photo (a type starting with "v" is a video). */
    private fun mediaType(type: String): Int = if (type.startsWith("v")) 1 else 2

    /** A job of a job list response as the app's Job (JobRepository's lists: app.mapper.toJobs). */
    fun jobOf(job: GetJobsResponse.Job): Job = toJob(job)
}
