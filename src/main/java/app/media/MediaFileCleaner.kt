/*
 * Deletes downloaded media under AppState.audioUrl and keeps the FeedDataSource in step with what
 * was removed. It works either on one post's file or on the whole folder, which also clears the
 * repository cache.
 */
package app.media

import app.cpd.db.FeedDataSource
import app.misc.AppState
import cpd.CpdEntity
import java.io.File

class MediaFileCleaner(
    val repository: FeedDataSource,
) {
    fun deleteDownload(
        postId: Int,
    ) {
        val post = repository.loadPostsByIds(
            intArrayOf(postId),
        ).get(0) as CpdEntity

        val url = post.packages?.getOrNull(0)?.url ?: ""

        // Takes the last path segment up to its first dot, so ".../lesson.v2.mp3" gives "lesson".
        // A post without a package URL gives an empty name, and then no file is deleted.
        val name = url.substringAfterLast("/").split(
            ".",
        )[0]

        if (name.isNotEmpty()) File(
            AppState.audioUrl + name,
        ).deleteRecursively()

        // This repository call runs even when no file was deleted.
        repository.setPageSize(
            postId,
        )
    }

    fun deleteAll() {
        File(
            AppState.audioUrl,
        ).deleteRecursively()

       repository.clearCache()
    }

    /** The saved modules' table (the CPD DAO), as DownloadedCpdActivity reads it. */
    val cpdDao: FeedDataSource
        get() = repository
}
