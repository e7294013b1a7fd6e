/*
 * Passes a dismiss event on to the listener of the given ReactionsBuilder.
 */
package reactions

internal class DismissCallback(private val builder: ReactionsBuilder) : () -> Unit {
    override fun invoke() {
        builder.listener.onDismissed()
    }
}
