package app.view

/**
 * The label shown above a reaction while the finger is on it, by the reaction's position.
 */
class ReactionLabels(private val labels: Array<String>) : (Int) -> String? {
    override fun invoke(position: Int): String? = labels.getOrNull(position)
}
