package app.newsfeed4

import social.MentionsView.MentionUser as UserSocial
import com.normezo.R
import com.normezo.appui.custom.socialview.SocialTextView

/**
 * Sets the mentioned users on the holder's shared-post message view.
 */
class MentionedUsersSetter(private val holder: NewsFeedListAdapter.PostViewHolder) :
    (List<UserSocial>) -> Unit {
    /**
     * A missing or non-SocialTextView tvMessageShare view is skipped silently.
     */
    override fun invoke(users: List<UserSocial>) {
        (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.setMentionedUsers(users)
    }
}
