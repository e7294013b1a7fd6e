/*
 * Passes the mentioned users to the text view. It does nothing when the view is null.
 */
package app.newsfeed4

import social.MentionsView.MentionUser as TagUser
import com.normezo.appui.custom.socialview.SocialTextView

class SocialMentionsUpdater(val view: SocialTextView?) : (List<TagUser>) -> Unit {
  override fun invoke(mentionedUsers: List<TagUser>) {
    view?.setMentionedUsers(mentionedUsers)
  }
}
