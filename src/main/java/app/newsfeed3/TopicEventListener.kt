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

    /** An interest row's checkbox (profileedit's InterestCheckedListener): the topic is picked or dropped as a tag is. */
    fun onInterestChecked(position: Int, isChecked: Boolean) = onTagSelected(position, isChecked)
}
