package app.misc

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.feed.FeedItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.User

object ShareHelper {
    /**
     * One configuration object is shared by every share dialog this helper opens.
     */
    private var shareConfig: t5.e_2

    init {
        shareConfig = t5.e_2()
    }

    fun shareNewsFeedItem(activity: Activity, response: NewsFeedItemResponse, user: User) {
        val dialog = i6.b_2(activity)
        // The post id goes at the end of the deep-link path.
        val appLinkUri: Uri = Uri.parse("https://links.example/SharePost?\$deeplink_path=myapp://app.example/post/" + response.id)
        dialog.b(shareConfig, FacebookShareCallback(activity))
        val builder = h6.f_2.a_2()
        // A null caption is shared as empty text.
        builder.b = response.caption.rawText ?: ""
        builder.a = appLinkUri
        val content = h6.f_2(builder)
        // The dialog is shown only when this content type can be displayed; otherwise nothing
        // happens.
        if (i6.b_2.b_3.a(h6.f_2::class.java)) {
            dialog.d(content)
        }
    }

    fun shareItem(activity: FragmentActivity, item: FeedItem) {
        val dialog = i6.b_2(activity)
        val appLinkUri: Uri = Uri.parse("https://links.example/SharePost?\$deeplink_path=myapp://app.example/post/" + item.post.postId)
        dialog.b(shareConfig, FacebookFragmentShareCallback(activity))
        val builder = h6.f_2.a_2()
        builder.b = item.post.content
        builder.a = appLinkUri
        val content = h6.f_2(builder)
        if (i6.b_2.b_3.a(h6.f_2::class.java)) {
            dialog.d(content)
        }
    }
}
