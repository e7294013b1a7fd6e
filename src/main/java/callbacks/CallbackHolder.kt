package callbacks

/**
 * Holds the listener that an adapter's rows call (R8 merged such holders; [kind] tells which: 6 is
 * the inbox carousel's images, whose listener takes the tapped image's position).
 */
class CallbackHolder(private val kind: Int) {

    var listener: ((Int) -> Unit)? = null
}
