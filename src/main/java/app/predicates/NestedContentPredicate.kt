/*
 * Accepts a ContentItem only when it wraps nested content whose inner content is simple, and a
 * shared instance is exposed for reuse.
 */
package app.predicates

import contents.NestedContent
import contents.SimpleContent
import items.ContentItem

class NestedContentPredicate : (ContentItem) -> Boolean {
    override fun invoke(item: ContentItem): Boolean {
        return item.wrapper().get().let { content ->
            content is NestedContent && content.innerContent() is SimpleContent
        }
    }

    companion object {
        /**
         * Stateless, so one shared instance is enough.
         */
        val instance = NestedContentPredicate()
    }
}
