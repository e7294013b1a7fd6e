/*
 * Looks up text for an integer id. AndroidStringProvider resolves it from resources.
 */
package app.prefs

interface StringProvider {
    fun getString(id: Int): String
}
