package app.newsfeed4

import social.MentionsView.MentionUser as UserSocial
import com.normezo.appui.custom.socialview.SocialTextView

/**
 * Sets the mentioned users on the given view, if any.
 */
class CommentMentionsSetter(private val mentionView: SocialTextView?) :
    (List<UserSocial>) -> Unit {
    public override fun invoke(users: List<UserSocial>) {
        // A null view makes this do nothing.
        mentionView?.setMentionedUsers(users)
    }
}
