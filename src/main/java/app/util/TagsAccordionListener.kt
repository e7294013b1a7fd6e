package app.util

import android.view.View
import app.analytics.Analytics
import app.logging.AppUtils
import com.normezo.appui.custom.TagsAccordion

/**
 * The tags accordion of a feed post: opening or closing it is tracked as the share screen's tags
 * are (post_tags_opened / post_tags_closed, see app.post.ui.PostTagsListener); a tap on the bar
 * needs nothing more, the chevron expands the tags.
 */
class TagsAccordionListener : TagsAccordion.AccordionListener {
    override fun onAccordionTapped() {
    }

    override fun onAccordionToggled(view: View, isExpanded: Boolean) {
        val event = if (isExpanded) "post_tags_opened" else "post_tags_closed"
        Analytics.with(Analytics.context).track(event, null)
        AppUtils.debugLog("Analytics\n Tracked event: $event")
    }
}
