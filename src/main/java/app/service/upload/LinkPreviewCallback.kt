/*
 * Turns the metadata fetched for a link preview into a link post and sends it through
 * UploadPostService. When the library calls onPos, the first preview image becomes the thumbnail,
 * the title and description come from the fetched content, and the message, YouTube id and group
 * id given to the constructor fill in the rest before createPost is called; onPre does nothing.
 */
package app.service.upload

import com.peldalix.normezo.entity.http.request.newsfeed.CreatePostBody
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.Thumbnail
import com.normezo.data.service.UploadPostService
import app.model.enums.MediaType
import app.model.enums.PostType
import app.logging.AppUtils
import com.leocardz.link.preview.library.SourceContent

/**
 * Context: This class contains the callback functions for fetching the metadata used in uploading the link.
 */
class LinkPreviewCallback(private val youtubeId: String?, private val service: UploadPostService, private val message: String?,
                          private val groupId: Int?) : com.leocardz.link.preview.library.LinkPreviewCallback {
    override fun onPos(sourceContent: SourceContent, isEmpty: Boolean) {
        var fetchedUrl: String
        try {
            // An empty images list makes get(0) throw; the catch below turns that, like a null
            // list or a null first entry, into an empty thumbnail URL.
            fetchedUrl = if (sourceContent.images != null && sourceContent.images?.get(0) != null) {
                sourceContent.images?.get(0)!!
            } else {
                ""
            }
        } catch (e: Exception) {
            fetchedUrl = ""
            AppUtils.logException(e)
        }

        val youtubeMap: MutableMap<String, String> = HashMap()
        if (youtubeId.isNullOrEmpty()) {
            youtubeMap["youtube_id"] = youtubeId ?: ""
        }
        val postType = PostType.LINK.description
        // The country field is filled with the cached session token.
        val timelineParam = CreatePostBody(
            link = Link(
                message ?: "",
                "",
                sourceContent.title,
                sourceContent.description,
                Thumbnail(MediaType.IMAGE.description, fetchedUrl), youtubeId, "", ""
            ), country = service.appCacheRepository.getSessionToken(), groupId = groupId
        )
        service.createPost(postType, timelineParam)
    }

    override fun onPre() {

    }
}
