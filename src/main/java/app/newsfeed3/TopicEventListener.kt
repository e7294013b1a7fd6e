package app.newsfeed3

/**
 * Callbacks from topic list rows, keyed by adapter position.
 */
interface TopicEventListener {
    fun onRetry()
    fun onTagSelected(position: Int, isChecked: Boolean)
    fun onItemChecked(position: Int, isChecked: Boolean)
    fun onItemLiked(position: Int, isLiked: Boolean)

    /** The section's reset button cleared every topic (ButtonClickListener case 3); nothing to do by default. */
    fun onReset() {}
}
