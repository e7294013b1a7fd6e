/*
 * Passes a visibility change on to the builder's listener unchanged.
 */
package reactions

internal class ToggleCallback(private val builder: ReactionsBuilder) :
        (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        builder.listener.onVisibilityChanged(visible)
    }
}
