/*
 * Binds one inbox row. bindMessage fills the title, text, unread mark and image carousel from a
 * CTInboxMessage. The carousel's CarouselActionHandler points back at this holder, so a change of
 * image can rebind the row. A tap passes the message and the current image index to
 * InboxItemListener.
 */
package messages

import inbox.InboxItemListener
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.normezo.R
import com.normezo.core.ui.appinbox.InboxImageCarousel
import handlers.CarouselActionHandler

/**
 * A row of the app inbox: the title and text of the message's content at [selectedImageIndex] (a
 * carousel message has one content per image), an unread mark, and the images in a carousel that
 * rebinds the row when another image is shown.
 */
class InboxMessageHolder(view: View, private val listener: InboxItemListener?) : RecyclerView.ViewHolder(view) {

    var message: CTInboxMessage? = null

    /**
     * Picks both the content shown and the content whose link a tap opens.
     */
    var selectedImageIndex = 0

    private val title: TextView = view.findViewById(R.id.tv_title)
    private val body: TextView = view.findViewById(R.id.tv_message)
    private val unread: View = view.findViewById(R.id.view_unread)
    private val carousel: InboxImageCarousel = view.findViewById(R.id.carousel)

    init {
        // The handler holds this row, so carousel events can reach it.
        carousel.onCarouselAction = CarouselActionHandler(this)
        view.setOnClickListener {
            message?.let { listener?.onMessageClick(it, selectedImageIndex) }
            // The mark is hidden at once on the row, even when no listener is set.
            unread.visibility = View.INVISIBLE
        }
    }

    /** Clears what the last bind showed. */
    fun resetContent() {
        title.text = null
        body.text = null
    }

    fun bindMessage(message: CTInboxMessage) {
        // The index is compared by reference: binding a different message object starts at the
        // first content, and binding the same one again keeps the image chosen.
        if (this.message !== message) selectedImageIndex = 0
        this.message = message
        val contents = message.inboxMessageContents
        // An index past the contents falls back to the first content, and with no contents the
        // title and text are cleared.
        val content = contents.getOrNull(selectedImageIndex) ?: contents.firstOrNull()
        title.text = content?.title
        body.text = content?.message
        unread.visibility = if (message.isRead) View.INVISIBLE else View.VISIBLE
        // Only contents whose media is an image feed the carousel, and one without media is
        // skipped.
        val images = contents.filter { it.mediaIsImage() }.mapNotNull { it.media }
        // With no images, the carousel is hidden rather than left empty.
        carousel.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        carousel.imgLinks = images
    }
}
