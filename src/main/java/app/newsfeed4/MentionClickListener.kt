/*
 * Handles taps on links, email addresses and user mentions inside a `MentionsView`. A web URL is
 * opened through `CoroutineLauncher`, an email address starts a send-to intent, and a mention
 * opens that user's profile. All actions run against the adapter's activity.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.misc.CoroutineLauncher
import androidx.core.util.PatternsCompat
import com.peldalix.normezo.entity.http.response.user.User
import social.MentionsView

class MentionClickListener(val adapter: PostAdapter) : MentionsView.SocialViewClickListener {

  override fun onUrlClicked(matchedText: CharSequence, view: MentionsView) {
    if (PatternsCompat.WEB_URL.matcher(matchedText).matches()) {
      val link = if (matchedText.startsWith("http", false)) {
        matchedText.toString()
      } else "https://$matchedText"

      CoroutineLauncher.openUrl(adapter.activity, link)
    }
    // This check is separate from the URL check, so text that matches both patterns triggers both
    // actions.
    if (PatternsCompat.EMAIL_ADDRESS.matcher(matchedText).matches()) {
      try {
        adapter.activity.apply {
          // `ACTION_SENDTO` with a mailto URI targets only apps that handle email.
          startActivity(Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$matchedText")
          })
        }
      } catch (e: ActivityNotFoundException) {
        // No app on the device sends mail.
      }
    }
  }

  fun onMentionDismissed(view: MentionsView, matchedText: CharSequence?) {

  }

  override fun onMentionClicked(
      matchedText: CharSequence,
      view: MentionsView,
      context: Context,
      mention: MentionsView.MentionUser
  ) {
    val user: User? = adapter.imageLoader.getUser(true)
    // If `getUser(true)` returns no user, 0 is passed as the current user's id.
    val userId = user?.id ?: 0
    CoroutineLauncher.openUserProfile(adapter.activity, mention.id, userId, mention.role)
  }
}
