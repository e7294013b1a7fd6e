/*
 * Connects a reaction picker popup to a post's `ReactionButton` and to the adapter's
 * `popupHelper`. Choosing a reaction shows it on the button and reports it as added, together with
 * the post's earlier `reaction`. Dismissing the popup toggles the plain like: a reacted button is
 * reset and its earlier reaction reported as removed, otherwise the button shows LIKE and LIKE is
 * reported as added.
 */
package app.newsfeed4

import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.feed.reaction.ReactionParams
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import reactions.ReactionsBuilder

class ReactionPickerListener(
    val button: ReactionButton?,
    val adapter: NewsFeedListAdapter,
    val postId: Int,
    val authorId: Int,
    val feedId: Int,
    val reaction: ReactionType?
) : ReactionsBuilder.ReactionsListener {

  override fun onVisibilityChanged(visible: Boolean) {
    adapter.popupHelper?.onEnabledChanged(visible)
  }

  override fun onReactionSelected(item: Triple<String, Int, ReactionType>) {
    // The triple holds the title first, the icon resource second and the reaction type third. The
    // call passes them in the order icon, title.
    button?.updateReaction(item.second, item.first, true)

    adapter.popupHelper?.onItemAdded(
        ReactionParams(postId,
            ContentType.POST,
            authorId,
            feedId,
            item.third,
            reaction,
            true)
    )
  }

  override fun onDismissed() {
    // A null button counts as not reacted, so it takes the else branch and still reports LIKE as
    // added.
    if (button?.reacted == true) {
      ReactionButton.reset(button)
      // A removal is reported only when an earlier reaction type is known.
      reaction?.also { type: ReactionType ->
        adapter.popupHelper?.onItemRemoved(
            ReactionParams(postId,
                ContentType.POST,
                authorId,
                feedId,
                type,
                null,
                false)
        )
      }
    } else {
      //current like button
      if (button != null) {
        // The first entry of `R.array.reaction` is the title used for the plain like.
        val title = adapter.activity.resources.getStringArray(R.array.reaction)[0]
        button.updateReaction(R.drawable.ic_emoji_like, title, true)
      }

      adapter.popupHelper?.onItemAdded(
          ReactionParams(postId,
              ContentType.POST,
              authorId,
              feedId,
              ReactionType.LIKE,
              reaction,
              true)
      )
    }
  }
}
