/*
 * Immutable value type for a CPD item, with no logic of its own: the data class derives equality,
 * hashing, copy and destructuring from the constructor fields. Only endAt may be null, so an item
 * can have no end time.
 */
package cpd.model

import org.joda.time.DateTime

/**
 * CPD item with its sponsor, downloadable packages, points and bookmarks.
 */
data class CpdItem(
    val itemId: Int,

    val ownerId: Int,

    val groupDetailsId: Int,

    val parentModuleId: Int,

    val accessLevel: Int, // access code

    val type: Int, // item type code

    val title: String,

    val excerpt: String,

    val description: String,

    val authorName: String,

    val authorDescription: String,

    val shareUrl: String,

    val displayPhoto: String,

    val displayPriority: Int,

    val country: String,

    val status: Int, // status code

    val sponsorVideoUrl: String,

    val beginAt: DateTime,

    val endAt: DateTime?,

    val createdAt: DateTime,

    val sponsor: Sponsor,

    val packages: List<Package>,
    val points: List<CpdPoint>,
    val bookmarks: Pair<Int, List<CpdBookmark>>,
) {
    // ── Nested types ──

    data class CpdAttempt(
        val id: Int,

        val progressId: Int,

        val status: Int, // attempt status code

        val beginAt: DateTime,
    )
    /**
     * Each bookmark ties a user to an item through userId and cpdId, and keeps its page as a
     * String. CpdItem.bookmarks pairs a list of these with a separate Int.
     */
    data class CpdBookmark(
        val id: Int,
        val title: String,
        val subtitle: String,
        val userId: Int,

        val cpdId: Int,

        val url: String,

        val page: String,
    )
}
