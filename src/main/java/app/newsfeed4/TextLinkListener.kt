/*
 * Handles taps on mentions, web links and email addresses in MentionsView text. A mention opens
 * the user's profile and a web URL opens through CoroutineLauncher. An email address starts a mail
 * intent.
 */
package app.newsfeed4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.misc.CoroutineLauncher
import social.MentionsView
import androidx.core.util.PatternsCompat

class TextLinkListener(private val adapter: NewsFeedListAdapter) : MentionsView.SocialViewClickListener {

    override fun onMentionClicked(sequence: CharSequence, view: MentionsView, context: Context, mentionedUser: MentionsView.MentionUser) {

        // Without a current user, 0 is passed as the viewer id.
        CoroutineLauncher.openUserProfile(adapter.activity, mentionedUser.id, adapter.currentUser?.id ?: 0, mentionedUser.role)
    }

    override fun onUrlClicked(sequence: CharSequence, view: MentionsView) {

        if (PatternsCompat.WEB_URL.matcher(sequence).matches()) {
            var link: String
            if (sequence.startsWith("http")) {
                link = sequence.toString()
            } else {
                link = "https://$sequence"
            }
            CoroutineLauncher.openUrl(adapter.activity, link)
        }
        // This check is independent of the URL check, so text matching both patterns triggers both
        // actions.
        if (PatternsCompat.EMAIL_ADDRESS.matcher(sequence).matches()) {
            try {
                adapter.activity.startActivity(Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$sequence")
                })
            } catch (e: ActivityNotFoundException) {
                // No app on the device sends mail.
            }
        }
    }

    fun onLinkLongClick(view: MentionsView, sequence: CharSequence?) {

    }
}
