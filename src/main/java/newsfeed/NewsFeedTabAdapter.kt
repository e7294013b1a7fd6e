/*
 * Fills the header row of the search results screen with one text label per topic. setContentItems
 * clears the row and rebuilds it from the topic list and the current app language, so calling it
 * again replaces the labels.
 */
package newsfeed

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.content.Topic
import app.databinding.MainDrawerBinding
import app.utils.LocaleUtils
import com.normezo.R

/**
 * The feed's topic tabs (the viewer's topics) on the search results screen: one label per topic, in
 * the app's language, in the header row of the screen.
 */
class NewsFeedTabAdapter(private val context: Context, private val tabs: List<Topic>) {

    /** Shows the tabs in [binding]'s header, replacing the ones shown before. */
    fun setContentItems(binding: MainDrawerBinding) {
        // A layout without the tab row is skipped without error.
        val row = binding.root.findViewById<LinearLayout>(R.id.ll_newsfeed_tabs) ?: return
        row.removeAllViews()
        val language = LocaleUtils.getLanguage()
        tabs.forEach { topic ->
            row.addView(TextView(context).apply {
                text = topic.localize(language)
                // Each label carries its topic's id as its tag.
                tag = topic.id
            })
        }
    }
}
