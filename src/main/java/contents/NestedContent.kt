/*
 * Declares one method that returns the wrapped content, which may be null.
 */
package contents

/** A content that wraps another content (app.predicates.NestedContentPredicate looks inside it). */
interface NestedContent {
    fun innerContent(): Any?
}
