/*
 * Shows a feed post that links to a survey. Binding reads the survey fields from the feed item and
 * fills a title, a description, a thumbnail and a button. The button gets a click listener that
 * carries the survey URL with the current user's id put in. Missing fields fall back to empty
 * strings, which hide their views or pick the default button text and color.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseViewHolder
import bridge.ConnectionListener
import com.normezo.R
import app.feed.FeedItem
import app.feed.listeners.FeedActionListener
import app.feed.listeners.LinkSurveyClickListener
import app.misc.ImageLoader
import app.repository.AppCache
import java.util.regex.Pattern

class LinkSurveyItem(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, connectionListener, headerType) {

    override fun getType() = 22

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val itemView = inflater.inflate(R.layout.item_feed_link_survey, parent, false)
            return ViewHolder(itemView)
        }
    }

    /**
     * The base binding runs first, so it still applies when the holder is another type and the
     * method returns early.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)

        if (holder !is ViewHolder) return
        val currentUserId = appCache.getUser(true)?.id

        val survey = feedItem.content.survey
        val url = survey?.url
        // The survey URL carries a placeholder that is replaced with the current user's id
        val surveyUrl = url?.let {
            // Every occurrence is replaced: with id 42, ?u=srx_user_id becomes ?u=42. A null user
            // gives the text null, and a missing URL gives an empty string.
            Pattern.compile("srx_user_id")
                .matcher(url)
                .replaceAll(currentUserId.toString())
        } ?: ""

        val title = survey?.title ?: ""
        val description = survey?.description ?: ""
        val thumbnailUrl = survey?.thumbnailUrl ?: ""
        val buttonText = survey?.buttonText ?: ""
        val buttonColor = survey?.buttonColor ?: ""

        with(holder) {
            ImageLoader.loadLinkImage(view.context, thumbnailUrl, view.findViewById(R.id.ivLinkSurvey))
            view.findViewById<TextView>(R.id.tvLinkSurveyTitle).text = title
            view.findViewById<TextView>(R.id.tvLinkSurveyDescription).text = description

            // Blank text hides its view with GONE, and the image shows only when a thumbnail URL
            // is set.
            view.findViewById<TextView>(R.id.tvLinkSurveyTitle).isGone = title.isBlank()
            view.findViewById<TextView>(R.id.tvLinkSurveyDescription).isGone = description.isBlank()
            view.findViewById<ImageView>(R.id.ivLinkSurvey).isVisible = thumbnailUrl.isBlank().not()

            view.findViewById<AppCompatButton>(R.id.btnSurvey).text =
                if (buttonText.isBlank()) "START SURVEY" else buttonText

            // A blank color falls back to the primary color. Any other value must be a string
            // Color.parseColor accepts, such as #FF5722, or the call throws.
            if (buttonColor.isBlank()) {
                view.findViewById<AppCompatButton>(R.id.btnSurvey)
                    .setBackgroundColor(ContextCompat.getColor(view.context, R.color.color_primary))
            } else {
                view.findViewById<AppCompatButton>(R.id.btnSurvey).setBackgroundColor(Color.parseColor(buttonColor))
            }

            // The listener captures this bind's position, so rebinding a recycled holder replaces
            // it with a new one.
            view.findViewById<AppCompatButton>(R.id.btnSurvey)
                .setOnClickListener(LinkSurveyClickListener(position, 0, surveyUrl, this@LinkSurveyItem))
        }
    }

    inner class ViewHolder(itemView: View) : TextViewHolder(itemView)
}
