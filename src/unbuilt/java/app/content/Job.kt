package app.content

import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.p_2
import app.model.enums.ReactionType
import status.StatusNames
import text.CharBuilder
import org.joda.time.DateTime as Timestamp
import app.util.CertStatusMapper

/**
 * The data class equals still compares all fields, while hashCode and toString below are written
 * out by hand.
 */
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
    val publishedAt: Timestamp,
    val thumbnailUrl: String,
    val headline: String,
    val stats: Post.Stats,
    val status: Int,
    val myReaction: ReactionType?,
    val reactions: Map<ReactionType, Int>,
    val isFollowed: Boolean
) {
    /**
     * Both integer codes pass through p_2.d when the object is built, before any hashing or
     * printing reads them.
     */
    init {
        p_2.d(nature, "nature")
        p_2.d(status, "status")
    }

    override fun hashCode(): Int {
        var result = id * 31
        result = m_2.c(code, result, 31)
        result = m_2.c(title, result, 31)
        result = m_2.c(employer, result, 31)
        result = m_2.c(location, result, 31)
        // Nature and status enter the hash through CertStatusMapper.ordinal, not as raw integers.
        result = (CertStatusMapper.ordinal(nature) + result) * 31
        result = (userTypes.hashCode() + result) * 31
        result = m_2.c(description, result, 31)
        // A missing recruiter adds 0. organizationId is added as a plain integer within the same
        // step.
        result = ((result + (recruiter?.hashCode() ?: 0)) * 31 + organizationId) * 31
        result = m_2.c(photoUrl, result, 31)
        result = (publishedAt.hashCode() + result) * 31
        result = m_2.c(thumbnailUrl, result, 31)
        result = m_2.c(headline, result, 31)
        result = (stats.hashCode() + result) * 31
        result = (CertStatusMapper.ordinal(status) + result) * 31
        // A missing reaction adds 0, so a null reaction and any reaction hashing to 0 cannot be
        // told apart by hash alone.
        result = (result + (myReaction?.hashCode() ?: 0)) * 31
        result = (reactions.hashCode() + result) * 31
        // The follow flag adds 1 or 0 last, with no further multiply by 31.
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
        // Nature and status are printed through name lookups instead of their integer codes.
        append(CharBuilder.nameOf(nature))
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
        append(StatusNames.nameOf(status))
        append(", myReaction=")
        append(myReaction)
        append(", reactions=")
        append(reactions)
        append(", isFollowed=")
        append(isFollowed)
        append(')')
    }

    companion object
}
