/*
 * Holds a job posting with its recruiter, stats and reaction state. As a data class it gets
 * generated equals, copy and componentN functions over all nineteen constructor properties, while
 * hashCode and toString are written out by hand.
 */
package app.content

import app.model.enums.ReactionType
import org.joda.time.DateTime
import app.util.CertStatusMapper

data class Job(
    val id: Int,
    val code: String,
    val title: String,
    val employer: String,
    val location: String,
    val nature: Int,
    val userTypes: List<User.UserRole>,
    val description: String,
    val recruiter: User?,
    val organizationId: Int,
    val photoUrl: String,
    val publishedAt: DateTime,
    val thumbnailUrl: String,
    val headline: String,
    val stats: Post.Stats,
    val status: Int,
    val myReaction: ReactionType?,
    val reactions: Map<ReactionType, Int>,
    val isFollowed: Boolean
) {
    /**
     * Neither integer code may be 0 (no constant), checked when the object is built, before any hashing or
     * printing reads them.
     */
    init {
        // 0 stands for no constant (null): neither code may be null.
        if (nature == 0) throw NullPointerException("nature")
        if (status == 0) throw NullPointerException("status")
    }

    override fun hashCode(): Int {
        // Folds each field in declaration order: add its hash, then multiply by 31; the last
        // field, isFollowed, is added without the multiply.
        var result = id * 31
        result = (result + (code?.hashCode() ?: 0)) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (employer?.hashCode() ?: 0)) * 31
        result = (result + (location?.hashCode() ?: 0)) * 31
        // nature enters through CertStatusMapper.ordinal rather than as its raw int, unlike
        // toString, which prints the raw value.
        result = (CertStatusMapper.ordinal(nature) + result) * 31
        result = (userTypes.hashCode() + result) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        // Two folds on one line: the recruiter's hash (0 when null), then organizationId as a raw
        // int.
        result = ((result + (recruiter?.hashCode() ?: 0)) * 31 + organizationId) * 31
        result = (result + (photoUrl?.hashCode() ?: 0)) * 31
        result = (publishedAt.hashCode() + result) * 31
        result = (result + (thumbnailUrl?.hashCode() ?: 0)) * 31
        result = (result + (headline?.hashCode() ?: 0)) * 31
        result = (stats.hashCode() + result) * 31
        result = (CertStatusMapper.ordinal(status) + result) * 31
        result = (result + (myReaction?.hashCode() ?: 0)) * 31
        // A Map's hash is the sum of its entries' hashes, so the order of the reactions does not
        // change it.
        result = (reactions.hashCode() + result) * 31
        // isFollowed adds 1 when true and 0 when false; e.g. a running result r gives r+1 for a
        // followed job.
        return result + if (isFollowed) 1 else 0
    }

    override fun toString(): String = buildString {
        append("Job(id=")
        append(id)
        append(", code=")
        append(code)
        append(", title=")
        append(title)
        append(", employer=")
        append(employer)
        append(", location=")
        append(location)
        append(", nature=")
        append(nature)
        append(", userTypes=")
        append(userTypes)
        append(", description=")
        append(description)
        append(", recruiter=")
        append(recruiter)
        append(", organizationId=")
        append(organizationId)
        append(", photoUrl=")
        append(photoUrl)
        append(", publishedAt=")
        append(publishedAt)
        append(", thumbnailUrl=")
        append(thumbnailUrl)
        append(", headline=")
        append(headline)
        append(", stats=")
        append(stats)
        append(", status=")
        append(status)
        append(", myReaction=")
        append(myReaction)
        append(", reactions=")
        append(reactions)
        append(", isFollowed=")
        append(isFollowed)
        append(')')
    }

    /**
     * Declares an empty companion with no members.
     */
    companion object
}
