/*
 * Gives list items a single accessor to their content.
 */
package items

import javax.inject.Provider

/** A list item whose content the app.predicates predicates read through [wrapper]. */
interface ContentItem {
    fun wrapper(): Provider<*>
}
