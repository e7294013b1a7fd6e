/*
 * Passes mentioned users to an optional SocialTextView; with a null view each call does nothing.
 */
package app.newsfeed4

import social.MentionsView.MentionUser as UserSocial
import com.normezo.appui.custom.socialview.SocialTextView

class PostMentionsSetter(private val textView: SocialTextView?) :
    (List<UserSocial>) -> Unit {
    public override fun invoke(users: List<UserSocial>) {
        textView?.setMentionedUsers(users)
    }
}
