/*
 * Holds five per-reaction totals, and toString labels the output "Meta" with short keys.
 */
package app.content

data class ReactionCounts(
    val likeCount: Int,
    val loveCount: Int,
    val clapCount: Int,
    val curiousCount: Int,
    val wowCount: Int
) {
    override fun toString(): String {
        return "Meta(like=$likeCount, love=$loveCount, clap=$clapCount, curious=$curiousCount, wow=$wowCount)"
    }
}
