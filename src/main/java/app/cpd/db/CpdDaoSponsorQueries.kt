package app.cpd.db

import cpd.CpdEntity

/**
 * The saved CPD modules of a group from one sponsor (the DAO's getBySponsor, which the shrinker
 * named loadPosts), typed.
 */
fun FeedDataSource.getBySponsor(groupId: Int, sponsor: String): List<CpdEntity> =
    loadPosts(groupId, sponsor).map { it as CpdEntity }

/** Deletes the saved modules of a group from one sponsor (the DAO's deleteBySponsor: getPostCount). */
fun FeedDataSource.deleteBySponsor(groupId: Int, sponsor: String): Int = getPostCount(groupId, sponsor)
