/*
 * Turns two untyped constructor values into either a tab-title strategy or a LiveData observer,
 * casting them differently in each callback. For tabs, primary is read as the list of tab keys and
 * secondary as the newsfeed container fragment that supplies the strings. For observing, primary
 * is the profile activity and secondary is the header type used to map feed items into adapter
 * rows. Each instance only works in one role, because the casts in the other method fail.
 */
package app.screens.callbacks

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity

import app.feed.FeedItem

import java.io.File
import java.util.concurrent.ExecutorService

class BoundCallback(
    val primary: Any,
    val secondary: Any
) :
    TabLayoutMediator.TabConfigurationStrategy,
    Observer<Any?> {

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val tabs = primary as List<String>
        val fragment = secondary as NewsfeedContainerFragmentV2
        // An index past the end of the list maps to the empty key, which matches no branch, so the
        // tab keeps its current text; unknown keys behave the same.
        val key = tabs.getOrNull(i) ?: ""
        when (key) {
            "newsfeed" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_news))
            }
            "qna" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_qna))
            }
            "cpd_modules" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_modules))
            }
            "benefits" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_rxclub))
            }
            "education" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_drugs_skp))
            }
        }
    }

    override fun onChanged(value: Any?) {
        val owner = primary as ViewProfileActivity
        val headerType = secondary as TextItem.HeaderType

        // The mapped rows go to addItems with no clear beforehand, and postsLoaded is set only
        // after they are added.
        val items = owner.newsfeedViewItemMapper.createItems(value as List<FeedItem>, headerType).toTypedArray<SimpleAdapterItem>()

        owner.profileAdapter.addItems(*items)
        owner.postsLoaded = true
    }
}
