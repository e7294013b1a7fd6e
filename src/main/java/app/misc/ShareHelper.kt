/*
 * Opens the Facebook share dialog for a news feed response or a feed item. Both methods build link
 * content whose URL puts the post id into a deep-link path and whose quote is the post text. They
 * register a logging callback with the one CallbackManager created when the object loads. The
 * dialog is shown only when ShareDialog reports that it can show link content.
 */
package app.misc

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.feed.FeedItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

object ShareHelper {
    var shareConfig: CallbackManager

    /** The manager the share dialogs register with; screens pass it their activity results. */
    val callbackManager: CallbackManager?
        get() = shareConfig

    init {
        shareConfig = CallbackManager.Factory.create()
    }

    fun shareNewsFeedItem(activity: Activity, response: NewsFeedItemResponse, user: User) {
        val dialog = ShareDialog(activity)
        // For a response with id 42 the deep-link path ends in post/42.
        val appLinkUri: Uri = Uri.parse("https://links.example/SharePost?\$deeplink_path=myapp://app.example/post/" + response.id)
        dialog.registerCallback(shareConfig, FacebookShareCallback(activity))
        val builder = ShareLinkContent.Builder()
        // A null raw caption becomes an empty quote.
        builder.setQuote(response.caption.rawText ?: "")
        builder.setContentUrl(appLinkUri)
        val content = builder.build()
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            dialog.show(content)
        }
    }

    fun shareItem(activity: FragmentActivity, item: FeedItem) {
        val dialog = ShareDialog(activity)
        val appLinkUri: Uri = Uri.parse("https://links.example/SharePost?\$deeplink_path=myapp://app.example/post/" + item.post.postId)
        dialog.registerCallback(shareConfig, FacebookFragmentShareCallback(activity))
        val builder = ShareLinkContent.Builder()
        builder.setQuote(item.post.content)
        builder.setContentUrl(appLinkUri)
        val content = builder.build()
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            dialog.show(content)
        }
    }
}
