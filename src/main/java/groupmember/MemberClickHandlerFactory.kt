/*
 * Turns a tap on a member row into navigation. The handler is called with the tapped member and,
 * for kind 4, starts the profile screen for that member's id. Any other kind throws.
 */
package groupmember

import android.app.Activity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.peldalix.normezo.entity.http.response.groups.GetGroupMembersResponse

/**
 * What a click on a member's row does, by [kind] (the shrinker merged such handlers into one
 * class). Kind 4 (GroupMemberActivity): opens the member's profile, as the members tab does.
 * Only kind 4 is in the build.
 */
class MemberClickHandlerFactory(private val activity: Activity, private val kind: Int) : (GetGroupMembersResponse.User) -> Unit {

    override fun invoke(member: GetGroupMembersResponse.User) {
        when (kind) {
            // A member with no id opens the profile of id 0.
            4 -> activity.startActivity(ViewProfileActivity.newIntent(member.id ?: 0, activity))
            else -> throw IllegalArgumentException("no member click of kind $kind")
        }
    }
}
