/*
 * Lets one Observer type serve three screens, with caseId choosing how the emitted value, caller
 * and param are read. Case 1 toggles a badge on the newsfeed container's icon, case 2 fills the
 * profile editor's counter and link fields, and any other id appends a posts section to a profile
 * view's adapter; each branch casts to its case's types, so a mismatch throws.
 */
package app.ui.observers

import androidx.lifecycle.Observer
import app.feed.FeedItem
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.PostsSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

class CallbackObserver(private val caseId: Int, private val caller: Any?, private val param: Any?) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(caseId) {
            1 -> {
                val badge = caller as BadgeDrawable
                val ins = param as NewsfeedContainerFragmentV2

                val list = value as Int
                // Here value is a count: any positive number attaches the badge, and zero or less
                // detaches it.
                if (list > 0) {
                    // No custom parent: the badge goes on the anchor's own overlay (material's
                    // signature marks the parent non-null, but its code takes null for "none").
                    @Suppress("NULL_FOR_NONNULL_TYPE")
                    BadgeUtils.attachBadgeDrawable(badge, ins.binding.icon3, null)
                } else {
                    @Suppress("NULL_FOR_NONNULL_TYPE")
                    BadgeUtils.detachBadgeDrawable(badge, ins.binding.icon3, null)
                }
            }
            2 -> {
                val instance = caller as EditBasicProfileActivity

                val code = param as String
                val number = value as String?
                instance.binding.counterText.setText(number)
                // Every occurrence of the view model's country code is removed from param, so
                // "+15551234" with code "+1" becomes "5551234".
                instance.binding.linkInput.setText(code.replace(instance.requireViewModel().countryCode.value ?: "", ""))
            }
            else -> {
                val instance = caller as ViewProfileActivity

                val contentType = param as TextItem.HeaderType
                val timelineResponse = value as List<*>
                instance.profileAdapter.addItems(PostsSectionItem())
                // This is read after the header is added, so with 5 items before it, posts start
                // at index 6.
                instance.postsStartPosition = instance.profileAdapter.itemCount
                instance.profileAdapter.addItems(*instance.newsfeedViewItemMapper.createItems(timelineResponse as List<FeedItem>, contentType).toTypedArray())
                instance.postsLoaded = true
            }
        }
    }
}
