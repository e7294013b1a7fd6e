/*
 * Value holder for flag reasons, compared field by field: two instances are equal only when both
 * booleans and the reason text match, and hashCode uses the same three fields so equal instances
 * hash alike.
 */
package app.discussion

/**
 * Describes why a discussion is flagged: irrelevant, offensive or another reason.
 */
class DiscussionInfo(
        val otherReason: String,
        val isIrrelevant: Boolean,
        val isOffensive: Boolean) {

    override fun toString(): String =
            "DiscussionInfo(isIrrelevant=$isIrrelevant, isOffensive=$isOffensive, otherReason=$otherReason)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiscussionInfo) {
            return false
        }
        if (isIrrelevant != other.isIrrelevant) {
            return false
        }
        if (isOffensive != other.isOffensive) {
            return false
        }
        return otherReason == other.otherReason
    }

    override fun hashCode(): Int {
        // Each boolean counts as 0 or 1 in a 31-based hash; for example, irrelevant only with
        // reason r gives (1*31+0)*31 + r.hashCode().
        var result = if (isIrrelevant) 1 else 0
        result = result * 31 + (if (isOffensive) 1 else 0)
        return result * 31 + otherReason.hashCode()
    }
}
