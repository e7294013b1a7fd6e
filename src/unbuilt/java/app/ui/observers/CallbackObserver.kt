package app.ui.observers

import androidx.lifecycle.Observer
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.PostsSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

/**
 * One observer class serves several LiveData sources. caseId picks the branch, and caller and
 * param are cast to the types that branch expects, so a wrong pairing throws ClassCastException on
 * the first emission.
 */
class CallbackObserver(private val caseId: Int, private val caller: Any?, private val param: Any?) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(caseId) {
            1 -> {
                val badge = caller as BadgeDrawable
                val ins = param as NewsfeedContainerFragmentV2

                val list = value as Int
                // Only a strictly positive count takes this path; zero and negative counts take
                // the other.
                if (list > 0) {
                    BadgeUtils.attachBadgeDrawable(badge, ins.binding.icon3, null)
                } else {
                    BadgeUtils.detachBadgeDrawable(badge, ins.binding.icon3, null)
                }
            }
            2 -> {
                val instance = caller as EditBasicProfileActivity

                val code = param as String
                val number = value as String?
                instance.binding.txtCountryCode.setText(number)
                instance.binding.txtMobile.setText(code.replace(instance.viewModel.countryCode.value ?: "", ""))
            }
            else -> {
                val instance = caller as ViewProfileActivity

                val contentType = param as TextItem.HeaderType
                val timelineResponse = value as List<*>
                instance.adapter.addItems(PostsSectionItem())
                // This is read after the section header is added, so it points at the first post
                // row.
                instance.postsStartPosition = instance.adapter.size()
                instance.adapter.addItems(*instance.newsfeedViewItemMapper.map(timelineResponse, contentType).toTypedArray())
                instance.postsLoaded = true
            }
        }
    }
}
