/*
 * Prints a link classification, e.g. applink true with label "x" gives Applink(x).
 */
package app.link

/** Stores app link type */
class AppLinkType(val label: String?, val applink : Boolean) {
    override fun toString() : String {
        val type = if (applink) "Applink" else "Unclassified"
        return if (label != null) "$type($label)" else type
    }
}
