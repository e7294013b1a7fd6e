/*
 * Accepts a ContentItem when its wrapped content is either simple or nested, and a shared instance
 * is exposed for reuse.
 */
package app.predicates

import contents.NestedContent
import contents.SimpleContent
import items.ContentItem

class ContentTypePredicate : (ContentItem) -> Boolean {
    override fun invoke(item: ContentItem): Boolean {
        return item.wrapper().get().let { content ->
            content is SimpleContent || content is NestedContent
        }
    }

    companion object {
        /**
         * Stateless, so one shared instance is enough.
         */
        val instance = ContentTypePredicate()
    }
}
